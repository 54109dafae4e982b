package com.zalsavel.mangarock.android.viewer.reader.recyclerview;

import android.animation.ValueAnimator;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import zalsavel.ReaderPage;

/**
 * The reader's state shared by the reader, its pages and the grid (one per viewer activity): the
 * page at the middle of the screen, the page the grid transition animates, whether the list
 * scrolls or a transition runs, the alpha of the pages beside the animated one, and the width of
 * the grid's frame around the animated page.
 */
public final class ReaderViewModel extends ViewModel {
    public final MutableLiveData<ReaderPage> currentPage = new MutableLiveData<>();
    public final MutableLiveData<ReaderPage> animatedPage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isAnimating = new MutableLiveData<>();
    public final MutableLiveData<Boolean> barsAnimating = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isScrolling = new MutableLiveData<>();
    public final MutableLiveData<Float> alpha = new MutableLiveData<>();
    public final MutableLiveData<Integer> strokeWidth = new MutableLiveData<>();

    public ReaderViewModel() {
        isAnimating.setValue(false);
        barsAnimating.setValue(false);
        isScrolling.setValue(false);
        alpha.setValue(1f);
    }

    /**
     * Sets the alpha of the pages beside the animated one; posted when called off the main
     * thread of an animation callback (post).
     */
    public void setOverlayAlpha(float value, boolean post) {
        if (post) {
            alpha.postValue(value);
        } else {
            alpha.setValue(value);
        }
    }

    /**
     * Passes an animated width (pixels) on to the grid's frame around the animated page.
     */
    public static final class StrokeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final ReaderViewModel viewModel;

        public StrokeUpdateListener(ReaderViewModel viewModel, Context context) {
            this.viewModel = viewModel;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            viewModel.strokeWidth.setValue((Integer) animation.getAnimatedValue());
        }
    }
}
