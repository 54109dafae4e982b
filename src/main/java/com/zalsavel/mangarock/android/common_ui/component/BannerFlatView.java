/*
 * Builds a frame holding a full-size image with a title text stacked over its bottom edge.
 * onMeasure turns the given width into an exact height from the ratio. setRatio re-runs layout,
 * and setTextTitle hides the title when the text is null or empty.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

/**
 * A flat banner: an image whose height follows its width by a set ratio (width / height), with an
 * optional title over its lower edge.
 */
public class BannerFlatView extends FrameLayout {
    private final Thumbnail thumbnail;
    private final TextView textTitle;
    /**
     * The default of 2 makes the height half the width.
     */
    private float ratio = 2f;

    public BannerFlatView(Context context) {
        this(context, null);
    }

    public BannerFlatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new Thumbnail(context);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textTitle = new TextView(context);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_16dp);
        textTitle.setPadding(padding, padding, padding, padding);
        // Added after the image, so FrameLayout draws it on top; bottom gravity pins it to the
        // lower edge.
        addView(textTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Starts with a null title, so the title is hidden until a non-empty one is set.
        setTextTitle(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With a width of 0 (for example, an unspecified measure) or a ratio of 0 or less, the
        // parent's height spec is kept unchanged.
        if (width > 0 && ratio > 0) {
            // For example, a width of 720 with ratio 2 gives an exact height of 360; the cast
            // truncates any fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Needed so the new ratio takes effect at the next measure.
        requestLayout();
    }

    public void setThumbnail(String url) {
        thumbnail.setImageUrl(url);
    }

    public void setTextTitle(String title) {
        textTitle.setText(title);
        textTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
