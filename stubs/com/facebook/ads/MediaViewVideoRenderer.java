// Stand-in for the Audience Network's MediaViewVideoRenderer: an empty view, no video, no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaViewVideoRenderer extends FrameLayout {
    public MediaViewVideoRenderer(Context context) {
        super(context);
    }
}
