/*
 * Builds a collection card in code. A 120dp slot holds a banner image and a row of three covers
 * stacked on top of each other, with the name and a description below. setState picks which of the
 * two images shows. Each URL setter loads through Glide, and a null or empty URL clears that
 * image. Loading never switches the state, so the caller sets state and URLs independently.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.common_ui.R;

/**
 * The card of a collection of titles: its banner, or (without one) the covers of its first three
 * titles side by side, above its name and a line about it.
 */
public class CollectionItemView extends LinearLayout {

    /**
     * BANNER shows the single banner image; LIST_THUMBNAIL shows the row of three covers.
     */
    public enum State {
        BANNER,
        LIST_THUMBNAIL
    }

    private final ImageView banner;
    private final LinearLayout thumbnails;
    private final ImageView image1;
    private final ImageView image2;
    private final ImageView image3;
    private final TextView textName;
    private final TextView textDescription;

    public CollectionItemView(Context context) {
        this(context, null);
    }

    public CollectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        // A FrameLayout stacks the banner and the cover row in one slot; setState keeps just one
        // of them visible.
        FrameLayout images = new FrameLayout(context);
        banner = new ImageView(context);
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        images.addView(banner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbnails = new LinearLayout(context);
        thumbnails.setOrientation(HORIZONTAL);
        image1 = thumbnail(context);
        image2 = thumbnail(context);
        image3 = thumbnail(context);
        images.addView(thumbnails, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(images, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        textName = new TextView(context);
        textName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(textName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textDescription = new TextView(context);
        addView(textDescription, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_16dp);
        // Padding applies to the whole card, so the image slot is inset too.
        setPadding(padding, padding / 2, padding, padding / 2);
        // New cards start with the cover row showing.
        setState(State.LIST_THUMBNAIL);
    }

    private ImageView thumbnail(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Zero width with weight 1 splits the row into three equal covers.
        thumbnails.addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return image;
    }

    public void setState(State state) {
        // Each view is compared with the state separately, so a null state hides both images.
        banner.setVisibility(state == State.BANNER ? View.VISIBLE : View.GONE);
        thumbnails.setVisibility(state == State.LIST_THUMBNAIL ? View.VISIBLE : View.GONE);
    }

    public void setBannerUrl(String url) {
        // Loads the banner without showing it; it appears only when the state is BANNER.
        load(banner, url);
    }

    public void setImage1(String url) {
        load(image1, url);
    }

    public void setImage2(String url) {
        load(image2, url);
    }

    public void setImage3(String url) {
        load(image3, url);
    }

    public void setTextName(CharSequence name) {
        textName.setText(name);
    }

    public void setTextDescription(CharSequence description) {
        textDescription.setText(description);
    }

    /**
     * A null or empty address clears the image.
     */
    private static void load(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            // Cancels any pending load first, so a late result cannot fill an image that was just
            // cleared.
            Glide.clear(view);
            // Also removes the picture already shown, leaving the slot blank.
            view.setImageDrawable(null);
        } else {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }
}
