/*
 * Shows one NativeAdResponse as a tappable banner. bind stores the ad, loads its banner image with
 * Glide into a child ImageView that fills the frame, and sets a click that opens its link. clear
 * undoes all three.
 */
package com.zalsavel.mangarock.android.ads.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import zalsavel.NativeAdData;
import zalsavel.NativeAdResponse;

/**
 * The banner of the app's own ad server ("mrads") in the reader's bottom bar: shows the ad's
 * banner image and opens its link on a tap.
 */
public class MRAdBannerView extends FrameLayout {
    private final ImageView bannerImage;
    private NativeAdResponse ad;

    public MRAdBannerView(Context context) {
        this(context, null);
    }

    public MRAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bannerImage = new ImageView(context);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(bannerImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final NativeAdResponse getAd() {
        return ad;
    }

    /**
     * Both response and its adData must be non-null here; they are dereferenced without a check.
     */
    public final void bind(NativeAdResponse response) {
        this.ad = response;
        final NativeAdData data = response.adData;
        // An empty banner URL clears the image, so a reused view shows nothing left from an
        // earlier ad.
        if (TextUtils.isEmpty(data.bannerUrl)) {
            bannerImage.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(data.bannerUrl).into(bannerImage);
        }
        // An empty link leaves no click handler. Otherwise the tap opens the link with
        // ACTION_VIEW, and FLAG_ACTIVITY_NEW_TASK lets the intent start from whatever context the
        // view holds, even a non-activity one.
        setOnClickListener(TextUtils.isEmpty(data.appLink) ? null : new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.appLink));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            }
        });
    }

    public final void clear() {
        this.ad = null;
        bannerImage.setImageDrawable(null);
        setOnClickListener(null);
    }
}
