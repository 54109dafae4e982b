package com.zalsavel.mangarock.android.screens_v3.main.more.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;

import zalsavel.ExtraAvatarRunnable;

/**
 * The user's round avatar with an "extra" mark (shown for members) sitting on its edge at the
 * bottom end. Without a picture it shows the empty avatar.
 */
public class ExtraAvatar extends FrameLayout {
    private final ImageView imageView;
    private final ImageView extraView;

    public ExtraAvatar(Context context) {
        this(context, null);
    }

    public ExtraAvatar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture is clipped to a circle.
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        imageView.setClipToOutline(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        extraView = new ImageView(context);
        extraView.setImageResource(R.drawable.more_avatar_extra);
        extraView.setVisibility(View.GONE);
        addView(extraView, new LayoutParams(0, 0, Gravity.TOP | Gravity.START));
        setOnNoAvatar();
    }

    /**
     * Loads the picture at avatarUrl; the empty avatar shows until it arrives.
     */
    public void setImageUrl(String avatarUrl) {
        Glide.with(getContext()).load(avatarUrl).placeholder(R.drawable.more_avatar_placeholder)
                .error(R.drawable.more_avatar_placeholder).into(imageView);
    }

    /**
     * Shows the empty avatar, dropping any picture being loaded.
     */
    public void setOnNoAvatar() {
        Glide.clear(imageView);
        imageView.setImageResource(R.drawable.more_avatar_placeholder);
    }

    public void setShowExtra(boolean showExtra) {
        extraView.setVisibility(showExtra ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h);
        int extraSize = size / 3;
        LayoutParams params = (LayoutParams) extraView.getLayoutParams();
        params.width = extraSize;
        params.height = extraSize;
        // The mark's centre sits on the circle at 45 degrees towards the bottom end.
        float radius = size / 2f;
        float offset = radius + (float) (radius * Math.cos(Math.PI / 4)) - extraSize / 2f;
        // Applied after this layout pass, as the mark's size changes with it.
        post(new ExtraAvatarRunnable(this, offset));
    }

    public static void applyOffset(ExtraAvatar avatar, float offset) {
        avatar.extraView.requestLayout();
        boolean rtl = avatar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        avatar.extraView.setTranslationX(rtl ? -offset : offset);
        avatar.extraView.setTranslationY(offset);
    }
}
