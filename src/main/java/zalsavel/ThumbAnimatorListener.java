/*
 * Turns the animated fraction into the scroll bar's horizontal offset and notifies its scroll
 * listener.
 */
package zalsavel;

import android.animation.ValueAnimator;

final class ThumbAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final FastScrollBar bar;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final FastScrollBar scrollBar = bar;
        if (bar.rtl) {
            // In RTL the offset is the negated fraction of endOffset, ignoring startOffset.
            // Otherwise it interpolates between the two, so fraction 0.5 with offsets 0 and 12
            // gives 6.
            scrollBar.barOffsetX =
                    -(int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * scrollBar.endOffset);
        } else {
            scrollBar.barOffsetX =
                    scrollBar.startOffset + (int) (((Float) valueAnimator.getAnimatedValue()).floatValue()
                            * (scrollBar.endOffset - scrollBar.startOffset));
        }
        scrollBar.scrollListener.onScroll();
    }

    ThumbAnimatorListener(FastScrollBar scrollBar) {
        bar = scrollBar;
    }
}
