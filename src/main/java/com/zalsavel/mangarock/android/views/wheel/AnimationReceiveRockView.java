/*
 * A full-screen overlay built in code: an 80%-opaque black FrameLayout with a centred vertical
 * column holding an icon, large and small white text, and an ad slot. Making it visible through
 * setVisibility starts the pop-in scale. A click starts a fade-out, and the fade's end hides the
 * view, empties the ad slot and runs onComplete once. The closing flag ties these steps together,
 * so taps during the fade are ignored.
 */
package com.zalsavel.mangarock.android.views.wheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalsavel.AdViewItem;

/**
 * The "you received rocks" overlay: over a dimmed screen, the reward's icon pops in with the
 * amount and a line about where it came from, with a native ad under them when one is given. A
 * tap anywhere closes it; once it has faded out, the completion step runs.
 */
public class AnimationReceiveRockView extends FrameLayout implements View.OnClickListener {
    /**
     * Durations in milliseconds of the pop-in scale and the fade-out.
     */
    static final long POP_DURATION = 300L;
    static final long FADE_DURATION = 200L;
    /** Ad layout type of a full-width native ad (as in the reading break, portrait). */
    static final int AD_LAYOUT_TYPE = 4;

    private final ImageView iconView;
    private final TextView primaryText;
    private final TextView secondaryText;
    private final FrameLayout adContainer;
    private final LinearLayout content;
    private Runnable onComplete;
    /**
     * Set by the first tap and cleared only when the overlay is shown again, so a second tap
     * cannot start another fade.
     */
    private boolean closing;

    public AnimationReceiveRockView(Context context) {
        super(context);
        // An alpha of 0xCC is 204/255, which is 80% opaque black.
        setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        // Being clickable makes the overlay consume taps, so views behind it do not receive them.
        setClickable(true);
        setOnClickListener(this);
        // 24 dp in pixels, used as padding and ad margin; at density 3 it is 72 px, which makes
        // the icon 288 px (96 dp).
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        int iconSize = padding * 4;
        iconView = new ImageView(context);
        content.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        primaryText = new TextView(context);
        primaryText.setTextColor(Color.WHITE);
        primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        primaryText.setTypeface(Typeface.DEFAULT_BOLD);
        content.addView(primaryText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        secondaryText = new TextView(context);
        secondaryText.setTextColor(Color.WHITE);
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        secondaryText.setGravity(Gravity.CENTER);
        content.addView(secondaryText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adContainer = new FrameLayout(context);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.topMargin = padding;
        content.addView(adContainer, adParams);
        // The column fills the width and is centred vertically in the overlay.
        addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    public void setPrimaryText(String text) {
        primaryText.setText(text);
    }

    public void setSecondaryText(String text) {
        secondaryText.setText(text);
    }

    /** Shows the native ad under the reward; none (or an empty one) leaves the place empty. */
    public void setAd(AdViewItem ad) {
        // Any earlier ad is removed first, so passing null or an empty ad clears the slot.
        adContainer.removeAllViews();
        if (ad == null || ad.isEmpty()) {
            return;
        }
        View adView = ad.createView(true, AD_LAYOUT_TYPE);
        if (adView != null) {
            // A view can have only one parent, and addView throws if it already has one, so the ad
            // view is detached first.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The step to run once the overlay has closed. */
    public void setOnComplete(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    /** Made visible, the reward pops in. */
    @Override
    public void setVisibility(int visibility) {
        // Worked out before super.setVisibility, since afterwards getVisibility() already returns
        // VISIBLE; only a change from hidden to visible pops, and repeated VISIBLE calls do not
        // restart the animation.
        boolean showing = visibility == VISIBLE && getVisibility() != VISIBLE;
        super.setVisibility(visibility);
        if (showing) {
            // A previous close left closing set and alpha at 0, so both are reset here.
            closing = false;
            setAlpha(1f);
            // The column starts at 30% size and grows to full size over 300 ms.
            content.setScaleX(0.3f);
            content.setScaleY(0.3f);
            content.animate().scaleX(1f).scaleY(1f).setDuration(POP_DURATION).start();
        }
    }

    @Override
    public void onClick(View view) {
        if (closing) {
            return;
        }
        closing = true;
        // Animates the alpha of the whole overlay, not only the column.
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Goes through the overridden setVisibility; showing is false for GONE, so no pop
                // starts.
                setVisibility(GONE);
                adContainer.removeAllViews();
                // Read and cleared before running, so the step runs at most once per
                // setOnComplete, even if it reopens the overlay.
                Runnable complete = onComplete;
                onComplete = null;
                if (complete != null) {
                    complete.run();
                }
            }
        }).start();
    }
}
