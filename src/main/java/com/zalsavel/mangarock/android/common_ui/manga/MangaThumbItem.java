/*
 * Builds a card in code: a 150dp cover frame with layers for the badge (top end), the check box
 * (top start) and a download bar (bottom), and under it a row with the title, the subtitle and a
 * more button. Every overlay starts hidden and is shown by its setter. The card's own click and
 * long click, and the more button's click, all pass the stored data object to the custom click
 * listener. Nothing is reported until a listener is set.
 */
package com.zalsavel.mangarock.android.common_ui.manga;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

import zalsavel.CustomClickListener;

/**
 * A title's card in a grid: the cover with an optional badge (rank, new chapters, download count),
 * a check box for selection, a download progress bar and state, a "more" button, and the title and
 * a subtitle under it. Taps go to the custom click listener with the title's data.
 */
public class MangaThumbItem extends LinearLayout {
    /** What the download progress bar stands for. */
    public enum ThumbState {
        DOWNLOADING,
        QUEUING
    }

    public final Thumbnail coverView;
    public final TextView badgeView;
    /**
     * It is made non-clickable so a tap on it falls through to the card, which reports the tap.
     * setChecked is the only way the box changes.
     */
    public final CheckBox checkBox;
    /**
     * The maximum is 100, so setDownloadProgress takes a percent.
     */
    public final ProgressBar progressBar;
    public final ImageView moreButton;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Passed to the listener exactly as given. It stays null until setData is called.
     */
    private Object data;
    private CustomClickListener customClickListener;

    public MangaThumbItem(Context context) {
        this(context, null);
    }

    public MangaThumbItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout coverFrame = new FrameLayout(context);
        // The cover frame has a fixed 150dp height and the full card width. The cover fills it,
        // and the overlays are laid on top in the order they are added.
        addView(coverFrame, new LayoutParams(LayoutParams.MATCH_PARENT, dp(150)));
        coverView = new Thumbnail(context);
        coverFrame.addView(coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        badgeView.setPadding(dp(6), 0, dp(6), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.rgb(0xe5, 0x39, 0x35));
        badge.setCornerRadius(dp(8));
        badgeView.setBackground(badge);
        // The badge starts hidden. showBadge or setBadgeVisibility shows it, and its text is set
        // separately.
        badgeView.setVisibility(GONE);
        coverFrame.addView(badgeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        checkBox = new CheckBox(context);
        // Taps on the box reach the card instead, so selection changes are reported through the
        // listener.
        checkBox.setClickable(false);
        checkBox.setVisibility(GONE);
        coverFrame.addView(checkBox, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        coverFrame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout textRow = new LinearLayout(context);
        textRow.setOrientation(HORIZONTAL);
        addView(textRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Zero width with weight 1 gives the texts all the width the 32dp more button leaves.
        textRow.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        titleView = new TextView(context);
        // Long titles wrap to two lines and end with an ellipsis. The subtitle is kept to one
        // line.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(subtitleView);
        moreButton = new ImageView(context);
        moreButton.setImageResource(android.R.drawable.ic_menu_more);
        moreButton.setVisibility(GONE);
        textRow.addView(moreButton, new LayoutParams(dp(32), dp(32)));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customClickListener != null) {
                    customClickListener.onClick(v, data);
                }
            }
        });
        // Returns false when no listener is set, so the long press counts as unhandled and no
        // long-press feedback is consumed.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (customClickListener == null) {
                    return false;
                }
                customClickListener.onLongClick(v, data);
                return true;
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customClickListener != null) {
                    // The more button reports a long click, not a click, with the button itself as
                    // the view. The listener therefore treats it like a long press on the card.
                    customClickListener.onLongClick(v, data);
                }
            }
        });
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating. For example, 150dp at density 2.0 gives 300px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setImageUrl(String url) {
        coverView.setImageUrl(url);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void showBadge() {
        // Only makes the badge visible. An empty badge shows whatever text it last had.
        badgeView.setVisibility(VISIBLE);
    }

    public void setBadgeText(String text) {
        badgeView.setText(text);
    }

    public void setBadgeVisibility(boolean visible) {
        badgeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setButtonMoreVisible(boolean visible) {
        moreButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSelectionVisible(boolean visible) {
        checkBox.setVisibility(visible ? VISIBLE : GONE);
    }

    /** A null state leaves the box unchecked. */
    public void setChecked(Boolean checked) {
        // Both null and false leave the box unchecked, and only Boolean.TRUE checks it. The
        // unboxing happens after the null test, so null can't throw here.
        checkBox.setChecked(checked != null && checked);
    }

    /** What the taps report. */
    public void setData(Object data) {
        this.data = data;
    }

    public void setDownloadProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setDownloadProgressVisibility(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** A queued download shows a moving bar; a running one its progress; none hides the bar. */
    public void setDownloadProgressType(ThumbState state) {
        // null hides the bar and makes it determinate again. A later call with DOWNLOADING will
        // then show the last progress value, not a moving bar.
        if (state == null) {
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(GONE);
            return;
        }
        // Any non-null state makes the bar visible, whatever setDownloadProgressVisibility set
        // before.
        progressBar.setVisibility(VISIBLE);
        progressBar.setIndeterminate(state == ThumbState.QUEUING);
    }

    public void setOnCustomClickListener(CustomClickListener listener) {
        this.customClickListener = listener;
    }
}
