// Stand-in for the Mintegral SDK's MTGMediaView: the view that plays a native ad's media (empty here).
package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MTGMediaView extends FrameLayout {
    public MTGMediaView(Context context) {
        super(context);
    }
}
