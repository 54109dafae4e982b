package com.zalsavel.mangarock.android.viewer.reader.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the reader's pages out in a row (horizontal reader, reversed for right to left) or a
 * column, and tells which page lies at the middle of the list.
 */
public final class PageLayoutManager extends LinearLayoutManager {
    public PageLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setItemPrefetchEnabled(true);
    }

    /**
     * The position of the page under the middle of a list of the given size; NO_POSITION when no
     * page is laid out there.
     */
    public int pageIndexAt(int width, int height) {
        int x = width / 2;
        int y = height / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getDecoratedLeft(child) <= x && x < getDecoratedRight(child)
                    && getDecoratedTop(child) <= y && y < getDecoratedBottom(child)) {
                return getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
