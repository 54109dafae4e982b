package com.zalsavel.mangarock.android.viewer.interact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;
import com.zalsavel.mangarock.android.viewer.view.ImagePageView;

import zalsavel.TouchEvent;

/**
 * The reader's page list. Taps go to the reader's gesture listener before the pages see them;
 * a pinch zooms the image page under it, and a zoomed page is moved by a drag instead of the
 * list. It reports when it starts to be dragged (onScrollingRunnable) and whether it scrolls
 * (the view model's isScrolling).
 */
public final class ViewerRecyclerView extends RecyclerView {
    private GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private Runnable computeScrollRunnable;
    private Runnable onScrollingRunnable;
    private AnimatedImageView inOutImageView;
    private ReaderViewModel viewModel;
    private TouchImageView zoomingImage;
    private final float[] zoomFocus = new float[2];

    public ViewerRecyclerView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                ImagePageView page = imagePageAt(detector.getFocusX(), detector.getFocusY());
                if (page == null || page.page == null) {
                    return false;
                }
                zoomingImage = page.imageView;
                return zoomingImage.beginZoom(touchEvent(detector), zoomFocus);
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomingImage != null) {
                    zoomingImage.scaleBy(touchEvent(detector), zoomFocus);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (zoomingImage != null) {
                    zoomingImage.zoomAt(touchEvent(detector), zoomFocus);
                    zoomingImage = null;
                }
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (viewModel != null) {
                    viewModel.isScrolling.setValue(newState != SCROLL_STATE_IDLE);
                }
                if (newState == SCROLL_STATE_DRAGGING && onScrollingRunnable != null) {
                    onScrollingRunnable.run();
                }
            }
        });
    }

    private static TouchEvent touchEvent(ScaleGestureDetector detector) {
        return new TouchEvent(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
    }

    /**
     * The image page under a point of the list, if any.
     */
    public ImagePageView imagePageAt(float x, float y) {
        View child = findChildViewUnder(x, y);
        return child instanceof ImagePageView ? (ImagePageView) child : null;
    }

    public void setGestureListener(GestureDetector.OnGestureListener listener) {
        gestureDetector = new GestureDetector(getContext(), listener);
        if (listener instanceof GestureDetector.OnDoubleTapListener) {
            gestureDetector.setOnDoubleTapListener((GestureDetector.OnDoubleTapListener) listener);
        }
    }

    public void setComputeScrollRunnable(Runnable runnable) {
        computeScrollRunnable = runnable;
    }

    public void setOnScrollingRunnable(Runnable runnable) {
        onScrollingRunnable = runnable;
    }

    public void setInOutImageView(AnimatedImageView view) {
        inOutImageView = view;
    }

    public AnimatedImageView getInOutImageView() {
        return inOutImageView;
    }

    public void setViewModel(ReaderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (computeScrollRunnable != null && getScrollState() != SCROLL_STATE_IDLE) {
            computeScrollRunnable.run();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * A pinch, or a drag on a zoomed image page, stays with the page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
            return false;
        }
        ImagePageView page = imagePageAt(event.getX(), event.getY());
        if (page != null && page.page != null && page.imageView.getCurrentZoom() > page.imageView.getMaxZoom() + 0.01f) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
