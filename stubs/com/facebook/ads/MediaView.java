// Stand-in for the Audience Network's MediaView: shows a plain placeholder block for the ad's media, no network.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.ads.internal.t.e;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the ad's media: the stand-in has only its placeholder colour. */
    public void ˎ(u269 ad) {
        setBackgroundColor(e.PLACEHOLDER_COLOR);
    }

    /** Shows the ad's media, optionally as the cover only. */
    public void ॱ(u269 ad, boolean coverOnly) {
        ˎ(ad);
    }
}
