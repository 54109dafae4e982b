package com.zalsavel.mangarock.android.common_ui.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * A title's cover: loads the image at a URL into itself, over a grey placeholder. An empty URL
 * leaves the placeholder.
 */
public class Thumbnail extends AppCompatImageView {
    private static final int PLACEHOLDER_COLOR = Color.argb(0x33, 0x80, 0x80, 0x80);

    public Thumbnail(Context context) {
        this(context, null);
    }

    public Thumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(this);
            setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
            return;
        }
        Glide.with(getContext()).load(url).placeholder(new ColorDrawable(PLACEHOLDER_COLOR)).into(this);
    }

    /** Draws a thin border of the colour around the image. */
    public void setBorderColor(int color) {
        int width = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        GradientDrawable border = new GradientDrawable();
        border.setStroke(width, color);
        setBackground(border);
        setPadding(width, width, width, width);
    }

    /** Nothing is to be loaded here: the view shows as done, without a placeholder. */
    public void setOnSuccess() {
        Glide.clear(this);
        setImageDrawable(null);
    }
}
