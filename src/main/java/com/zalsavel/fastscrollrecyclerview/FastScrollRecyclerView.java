/*
 * Keeps a FastScrollView in step with this list: setting the view attaches it to the list, and
 * each later scroll of the list tells the view to move its thumb and show the bar.
 */
package com.zalsavel.fastscrollrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that moves the thumb of its FastScrollView as it scrolls.
 */
public class FastScrollRecyclerView extends RecyclerView {
    private FastScrollView fastScrollView;

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null view only stops the scroll forwarding. A non-null view is attached at once, and
     * attach places its thumb from the list's current scroll position.
     */
    public void setFastScrollView(FastScrollView view) {
        this.fastScrollView = view;
        if (view != null) {
            view.attach(this);
        }
    }

    public FastScrollView getFastScrollView() {
        return fastScrollView;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (fastScrollView != null) {
            fastScrollView.onListScrolled();
        }
    }
}
