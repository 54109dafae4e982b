/*
 * Builds a vertical banner in code: a 140dp image area, a text line and an action button. The
 * image area is either one cover image or a row of three equal-width thumbnails. Both start
 * hidden. setCoverUrl and setThumbnail each show their own area and hide the other, so the later
 * call decides what shows. Callers supply the text and the button's listener.
 */
package com.zalsavel.mangarock.android.manga_info.epoxy;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;

import java.util.List;

/**
 * The banner that offers the same title in the app's own source: its cover (or three artworks
 * side by side), a line about it, and the button that opens it.
 */
public class NabPromoBanner extends LinearLayout {
    private final ImageView cover;
    private final LinearLayout thumbnails;
    /**
     * There are three thumbnail slots, and setThumbnail's loop is bounded by this array's length.
     */
    private final ImageView[] thumbnailViews = new ImageView[3];
    private final TextView textDes;
    private final Button action;

    public NabPromoBanner(Context context) {
        this(context, null);
    }

    public NabPromoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Full padding on the sides and half on top and bottom; a 48px dimension gives 48px sides
        // and 24px top and bottom.
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_16dp);
        setPadding(padding, padding / 2, padding, padding / 2);
        // 140dp is converted to pixels for the screen's density, e.g. 420px at density 3.0; the
        // cover and the thumbnail row share this height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setVisibility(GONE);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        thumbnails = new LinearLayout(context);
        thumbnails.setOrientation(HORIZONTAL);
        thumbnails.setVisibility(GONE);
        for (int i = 0; i < thumbnailViews.length; i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 splits the row's width equally among the three images.
            thumbnails.addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            thumbnailViews[i] = image;
        }
        addView(thumbnails, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        textDes = new TextView(context);
        addView(textDes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        action = new Button(context);
        action.setText(R.string.manga_info_promotion_action);
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The thumbnail row is hidden, so only the cover shows. Glide.with(getContext()) binds the
     * load to the context rather than to a fragment.
     */
    public void setCoverUrl(String url) {
        cover.setVisibility(VISIBLE);
        thumbnails.setVisibility(GONE);
        Glide.with(getContext()).load(url).into(cover);
    }

    /**
     * Shows the first three artworks.
     */
    public void setThumbnail(List<String> urls) {
        cover.setVisibility(GONE);
        thumbnails.setVisibility(VISIBLE);
        // At most three images load. With two URLs only the first two slots get a new load, URLs
        // after the third are ignored, and an empty list loads nothing but still shows the row.
        for (int i = 0; i < thumbnailViews.length && i < urls.size(); i++) {
            Glide.with(getContext()).load(urls.get(i)).into(thumbnailViews[i]);
        }
    }

    public void setTextDes(String text) {
        textDes.setText(text);
    }

    /**
     * The listener goes on the button only, so taps elsewhere on the banner are not handled here.
     */
    public void setOnActionClickListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
    }
}
