// Stand-in for the Audience Network's banner AdView: no network; a load shows a plain placeholder banner.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.DisplayAdController;

public class AdView extends RelativeLayout implements Ad {
    public final DisplayAdController ˋ;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ˋ = new DisplayAdController(new DisplayAdController.Callback() {
            @Override
            public void onLoaded() {
                showPlaceholder();
                if (adListener != null) {
                    adListener.onAdLoaded(AdView.this);
                    adListener.onLoggingImpression(AdView.this);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Stand-in banner ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        setBackgroundColor(com.facebook.ads.internal.t.e.PLACEHOLDER_COLOR);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Destroys the banner: no callback is made after this. */
    public void ˊ() {
        ˋ.destroy();
        adListener = null;
    }
}
