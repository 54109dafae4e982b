// Stand-in for the Audience Network's internal ad view: an empty view, no network.
package com.facebook.ads.internal.view;

import android.content.Context;
import android.widget.FrameLayout;

public class j extends FrameLayout {
    public j(Context context) {
        super(context);
    }
}
