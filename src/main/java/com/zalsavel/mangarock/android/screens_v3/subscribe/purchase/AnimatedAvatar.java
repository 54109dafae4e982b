package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import android.content.Context;
import android.util.AttributeSet;

import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar;

/**
 * The account's avatar on the post-purchase sheet, which grows in from nothing when the sheet
 * congratulates.
 */
public class AnimatedAvatar extends ExtraAvatar {
    public AnimatedAvatar(Context context) {
        super(context);
    }

    public AnimatedAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scales the avatar up from nothing over 500 ms, then runs completion.
     */
    public void animateIn(Runnable completion) {
        setScaleX(0f);
        setScaleY(0f);
        animate().scaleX(1f).scaleY(1f).setDuration(500).withEndAction(completion).start();
    }
}
