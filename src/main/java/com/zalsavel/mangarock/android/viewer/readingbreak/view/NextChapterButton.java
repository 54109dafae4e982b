/*
 * Horizontal button view that shows an icon on each side, a circular progress on the left, a
 * progress bar on the right and centre text, and can run a timed countdown. The constructor
 * inflates the merged layout into itself, finds the child views and applies the styled attributes
 * through the public setters. startCountdown cancels any running animator and builds a linear
 * ValueAnimator over countdownDuration milliseconds. onCountdownUpdate turns an animator's current
 * value into elapsedMillis, alpha, a seconds label, left progress and a tick to countdownListener.
 * elapsedMillis is the state shared between that update path and the end callback.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.progress.CircularProgressView;

import zalsavel.NextChapterAnimationListener;


public class NextChapterButton extends LinearLayout {
    /**
     * Countdown length in milliseconds; startCountdown finishes at once on zero, so the animator
     * never runs with a zero duration.
     */
    public long countdownDuration = 0L;
    public CountdownListener countdownListener = null;
    public ValueAnimator countdownAnimator = null;
    public CountdownState state = CountdownState.IDLE;
    /**
     * Last animated value in milliseconds, reset to zero on each startCountdown and compared
     * against countdownDuration when the animator ends.
     */
    private float elapsedMillis = 0.0f;

    public TextView centerText;
    public ImageView leftImage;
    public ImageView rightImage;
    public CircularProgressView leftProgress;
    public ProgressBar rightProgress;

    public NextChapterButton(Context context) {
        this(context, null);
    }

    public NextChapterButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextChapterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.merge_next_chapter_button, this);

        centerText = (TextView) findViewById(R.id.over_text_center);
        leftImage = (ImageView) findViewById(R.id.over_image_left);
        rightImage = (ImageView) findViewById(R.id.over_image_right);
        leftProgress = (CircularProgressView) findViewById(R.id.over_progress_left);
        rightProgress = (ProgressBar) findViewById(R.id.over_progress_right);

        // Attributes are read by index: drawables at 0 and 1, the two progress flags at 2 and 3
        // (default false), and text at 4; recycle hands the array back once it has been read.
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NextChapterButton);
        setLeftDrawable(arr.getDrawable(0));
        setRightDrawable(arr.getDrawable(1));
        setShowProgressLeft(arr.getBoolean(2, false));
        setShowPressRight(arr.getBoolean(3, false));
        setTextCenter(arr.getText(4));
        arr.recycle();
    }

    // Restarts the countdown; a zero duration, or finishImmediately with a listener set, ends it at once.
    public final void startCountdown(boolean finishImmediately) {
        if (countdownAnimator != null) {
            // Update listeners are dropped before cancel so no further update runs, while the end
            // listener still fires on cancel; its elapsed check keeps a cut-short run from
            // reporting a finish.
            countdownAnimator.removeAllUpdateListeners();
            countdownAnimator.cancel();
            countdownAnimator = null;
        }
        elapsedMillis = 0.0f;
        if (countdownDuration == 0L || (countdownListener != null && finishImmediately)) {
            setAlpha(1.0f);
            if (countdownListener != null) {
                countdownListener.onCountdownFinished(false);
            }
        } else {
            rightImage.setVisibility(GONE);
            leftImage.setVisibility(GONE);
            leftProgress.setVisibility(VISIBLE);
            // Starts from the current left progress scaled to milliseconds, e.g. progress 50 with
            // a 4000 ms duration starts at 2000, yet the animator still runs for the full
            // countdownDuration.
            countdownAnimator = ValueAnimator.ofFloat(leftProgress.progress / 100.0f * countdownDuration, countdownDuration);
            countdownAnimator.addUpdateListener(new NextChapterAnimationListener(this));
            countdownAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Reports a final finish only when the truncated elapsed value equals the
                    // duration, e.g. 4000 of 4000 leaves zero.
                    if (countdownListener != null && countdownDuration - (long) elapsedMillis == 0L) {
                        countdownListener.onCountdownFinished(true);
                    }
                }
            });
            countdownAnimator.setInterpolator(new LinearInterpolator());
            countdownAnimator.setDuration(countdownDuration);
            countdownAnimator.start();
        }
    }

    public void setShowProgressLeft(boolean show) {
        leftProgress.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowPressRight(boolean show) {
        rightProgress.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTextCenter(CharSequence text) {
        centerText.setText(text);
    }

    public void setLeftDrawable(Drawable drawable) {
        if (drawable == null) {
            leftImage.setVisibility(GONE);
        } else {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(drawable);
        }
    }

    public void setRightDrawable(Drawable drawable) {
        if (drawable == null) {
            rightImage.setVisibility(GONE);
        } else {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(drawable);
        }
    }

    public static void onCountdownUpdate(NextChapterButton button, ValueAnimator animator) {
        button.elapsedMillis = (Float) animator.getAnimatedValue();
        float animatedFraction = animator.getAnimatedFraction();
        // The alpha factor is the integer ratio between the duration and 400 ms, taken whichever
        // way is at least one, times the fraction: 5000 ms gives 5000/400 = 12, so alpha is 12 ×
        // fraction, and 200 ms gives 400/200 = 2.
        button.setAlpha((button.countdownDuration > 400L ? button.countdownDuration / 400L : 400L / button.countdownDuration) * animatedFraction);
        // Adds one before truncating so a partial second still shows: 3800 ms left gives 3.8 + 1 =
        // 4.8, shown as 4.
        int secondsLeft = (int) ((button.countdownDuration - button.elapsedMillis) / 1000.0f + 1.0f);
        button.setTextCenter(Html.fromHtml(button.getContext()
                .getString(R.string.next_chapter_available_in, "<b>" + secondsLeft + "</b>")));
        // Progress is the elapsed share in percent, e.g. 1000 of 4000 ms gives 25.
        button.leftProgress.setProgressWithoutAnimation(button.elapsedMillis / button.countdownDuration * 100.0f);
        if (button.countdownListener != null) {
            // Remaining time is clamped at zero before it reaches the listener.
            long remaining = button.countdownDuration - (long) button.elapsedMillis;
            button.countdownListener.onCountdownTick(remaining < 0L ? 0L : remaining);
        }
    }

    public interface CountdownListener {
        void onCountdownTick(long remainMillis);
        /**
         * isFinal is false when startCountdown ends at once and true when the animator reaches the
         * full duration.
         */
        void onCountdownFinished(boolean isFinal);
    }

    public enum CountdownState {
        IDLE, COUNTDOWN
    }
}
