package com.zalsavel.mangarock.android.viewer.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.viewer.reader.BaseReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;

import zalsavel.ImageBounds;
import zalsavel.ReaderPage;

/**
 * A page of the reader's list, showing one item (page) of type T through its layout's binding
 * B. The binding follows the reader's view model, so the page fades while the grid transition
 * animates it.
 */
public abstract class PageView<T, B extends ViewDataBinding> extends FrameLayout {
    /**
     * What a page asks of the reader.
     */
    public interface Listener {
        /** Loads the page's chapter again from the given page. */
        void onRetry(ReaderPage page);
    }

    public T page;
    /** A page to show once the one shown has let go of its view (dropped on recycling). */
    public T pendingPage;
    public BaseReader reader;
    public Listener listener;
    public ReaderViewModel viewModel;
    protected B binding;

    public PageView(Context context) {
        super(context);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called once, when the view is made for the reader.
     */
    public void setup() {
        if (reader != null && reader.getActivity() instanceof FragmentActivity) {
            viewModel = ViewModelProviders.of(reader.getActivity()).get(ReaderViewModel.class);
        }
        if (reader != null && reader.getActivity() instanceof Listener) {
            listener = (Listener) reader.getActivity();
        }
    }

    /**
     * Shows page through the binding.
     */
    public final void bind(B binding) {
        this.binding = binding;
        onBind(binding);
        binding.executePendingBindings();
    }

    protected abstract void onBind(B binding);

    /**
     * The view goes back to the list's pool: what it showed is let go.
     */
    public void recycle() {
    }

    public void onDetached() {
    }

    /**
     * The list scrolled with this page on screen.
     */
    public void refresh() {
    }

    public void setScrollState(int state) {
    }

    /**
     * The reader is going away.
     */
    public void release() {
        recycle();
    }

    /**
     * Where the page's content is on the screen; its top left goes into offset.
     */
    public Rect computeBounds(Point offset) {
        Rect bounds = new Rect();
        getGlobalVisibleRect(bounds, offset);
        return bounds;
    }

    public Rect getBoundsOnScreen(Point offset) {
        return computeBounds(offset);
    }

    public Bitmap getBitmap() {
        return ImageBounds.Companion.captureBitmap(this);
    }

    public Point getLocation(Point point) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        point.set(location[0], location[1]);
        return point;
    }

    public Point getSize() {
        return new Point(getWidth(), getHeight());
    }
}
