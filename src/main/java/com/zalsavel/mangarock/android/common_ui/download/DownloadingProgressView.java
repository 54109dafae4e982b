/*
 * Builds a card in code with three stacked sections: a progress section (title, time left, an icon
 * action and a bar), a pause banner with its text action, and a failed banner with its text
 * action. Each section can be shown or hidden on its own, and every text and listener is set by
 * its own method. setDownloadingState keeps the stored state, the bar's indeterminate mode and the
 * action icon in step. Nothing is hidden at construction, so callers decide which sections to
 * show.
 */
package com.zalsavel.mangarock.android.common_ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The download card of a title: the progress of its downloads (title, time left, a pause or resume
 * action by state), a banner when downloads wait (no Wi-Fi, no connection) with its action, and
 * the failed chapters with theirs.
 */
public class DownloadingProgressView extends LinearLayout {
    /** What the downloads of the title are doing. */
    public enum DownloadingState {
        DOWNLOADING,
        QUEUING,
        PAUSED,
        /**
         * No case in the switch names this value, so it falls to the default branch and hides the
         * action icon.
         */
        AUTO_PAUSE
    }

    /**
     * Holds the title row and the bar. It is the target of setOnProgressClickListener and of
     * setProgressContainerVisible, so both act on the whole section.
     */
    final LinearLayout progressContainer;
    final TextView titleView;
    final TextView timeView;
    final ImageView actionView;
    final ProgressBar progressBar;
    final LinearLayout pauseContainer;
    final TextView pauseView;
    final TextView pauseActionView;
    final LinearLayout failedContainer;
    final TextView failedView;
    final TextView failedActionView;
    /**
     * Stays null until setDownloadingState is first called, so getDownloadingState can return null
     * before then.
     */
    private DownloadingState state;

    public DownloadingProgressView(Context context) {
        this(context, null);
    }

    public DownloadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(dp(12), dp(8), dp(12), dp(8));
        progressContainer = new LinearLayout(context);
        progressContainer.setOrientation(VERTICAL);
        addView(progressContainer);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        progressContainer.addView(row);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Zero width with weight 1 lets the title and time take all the width the 40dp action icon
        // leaves.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        titleView = new TextView(context);
        texts.addView(titleView);
        timeView = new TextView(context);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(timeView);
        actionView = new ImageView(context);
        row.addView(actionView, new LayoutParams(dp(40), dp(40)));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, the value passed to setProgress is a percent.
        progressBar.setMax(100);
        progressContainer.addView(progressBar);
        pauseContainer = new LinearLayout(context);
        pauseContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(pauseContainer);
        pauseView = new TextView(context);
        pauseContainer.addView(pauseView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        pauseActionView = new TextView(context);
        pauseActionView.setPadding(dp(8), dp(8), dp(8), dp(8));
        pauseContainer.addView(pauseActionView);
        failedContainer = new LinearLayout(context);
        failedContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(failedContainer);
        failedView = new TextView(context);
        failedContainer.addView(failedView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        failedActionView = new TextView(context);
        failedActionView.setPadding(dp(8), dp(8), dp(8), dp(8));
        failedContainer.addView(failedActionView);
    }

    private int dp(int value) {
        // Converts dp to whole pixels, truncating the result. For example, 12dp at density 1.5
        // gives 18px and 8dp gives 12px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public DownloadingState getDownloadingState() {
        return state;
    }

    /** Downloading offers pause; queued and paused offer resume; waiting offers nothing. */
    public void setDownloadingState(DownloadingState state) {
        this.state = state;
        // The bar moves without a value only while queued. Any other state makes it determinate
        // again, and it then shows the last value given to setProgress.
        progressBar.setIndeterminate(state == DownloadingState.QUEUING);
        // state must not be null, because a switch on a null enum throws NullPointerException. The
        // field is still assigned before the throw.
        switch (state) {
            case DOWNLOADING:
                actionView.setImageResource(android.R.drawable.ic_media_pause);
                actionView.setVisibility(VISIBLE);
                break;
            case QUEUING:
            case PAUSED:
                actionView.setImageResource(android.R.drawable.ic_media_play);
                actionView.setVisibility(VISIBLE);
                break;
            // Any state not named above, such as AUTO_PAUSE, hides the icon, so its click listener
            // can't be reached.
            default:
                actionView.setVisibility(GONE);
                break;
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setTextTitle(String text) {
        titleView.setText(text);
    }

    public void setTextTime(String text) {
        timeView.setText(text);
        // Only null hides the time line. An empty string keeps an empty line visible.
        timeView.setVisibility(text != null ? VISIBLE : GONE);
    }

    public void setOnDownloadingActionClickListener(OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

    public void setOnProgressClickListener(OnClickListener listener) {
        progressContainer.setOnClickListener(listener);
    }

    public void setProgressContainerVisible(boolean visible) {
        progressContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPauseContainerVisible(boolean visible) {
        pauseContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionPauseVisible(boolean visible) {
        // Hides only the banner's action. The banner text stays unless setPauseContainerVisible
        // hides the whole banner.
        pauseActionView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextPause(String text) {
        pauseView.setText(text);
    }

    public void setTextActionPause(String text) {
        pauseActionView.setText(text);
    }

    public void setOnPauseActionClickListener(OnClickListener listener) {
        pauseActionView.setOnClickListener(listener);
    }

    public void setFailedContainerVisible(boolean visible) {
        // The failed text and action keep their values while hidden, so showing the banner again
        // shows them as they were.
        failedContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextFailed(String text) {
        failedView.setText(text);
    }

    public void setTextActionFailed(String text) {
        failedActionView.setText(text);
    }

    public void setOnFailedActionClickListener(OnClickListener listener) {
        failedActionView.setOnClickListener(listener);
    }
}
