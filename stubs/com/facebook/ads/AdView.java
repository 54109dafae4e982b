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
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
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
        // a strip of the size's height (dp), full width
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.round(adSize.ʻ * getResources().getDisplayMetrics().density)));
    }

    /** Destroys the banner: no callback is made after this. */
    public void ˊ() {
        ˋ.destroy();
        adListener = null;
    }
}
