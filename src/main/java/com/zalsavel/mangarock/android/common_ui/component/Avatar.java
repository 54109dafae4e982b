/*
 * Shows an image loaded by Glide from a URL, cropped to fill the view and clipped to an oval
 * outline. The constructors only set up the crop and the clip; setImageUrl starts each load.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.bumptech.glide.Glide;

/**
 * A person's round picture, loaded from its address.
 */
public class Avatar extends AppCompatImageView {
    public Avatar(Context context) {
        this(context, null);
    }

    public Avatar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Avatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre-crop fills the whole bounds, so the circle has no empty edges.
        setScaleType(ScaleType.CENTER_CROP);
        // The picture is clipped to a circle.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval spans the full bounds, so a non-square view shows an ellipse rather
                // than a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this, the outline would only shape shadows and would not clip the picture.
        setClipToOutline(true);
    }

    public void setImageUrl(String url) {
        // Glide replaces any earlier request on this view, so a reused avatar does not show a
        // stale picture.
        Glide.with(getContext()).load(url).into(this);
    }
}
