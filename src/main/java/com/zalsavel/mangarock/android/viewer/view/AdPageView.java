/*
 * Ad page of the reader list: it binds the shared reader state like the other pages do, then asks
 * the page's ad handler for an ad and puts the ad's view in the ads container. The screen
 * orientation picks the layout style again on every bind.
 */
package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import zalsavel.AdPage;
import zalsavel.AdPageBinding;
import zalsavel.AdViewItem;

/**
 * A native ad shown as a page between the pages of a chapter, in the page style of the screen's
 * orientation.
 */
public final class AdPageView extends PageView<AdPage, AdPageBinding> {
    public AdPageView(Context context) {
        super(context);
    }

    public AdPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBind(AdPageBinding binding) {
        // viewModel stays null when setup found no FragmentActivity, and then only the page itself
        // is bound.
        if (viewModel != null) {
            binding.setLoading(viewModel.isAnimating);
            binding.setPageState(viewModel.animatedPage);
            binding.setProgress(viewModel.alpha);
        }
        binding.setCurrentPageState(page);
        // Page style: 4 in portrait, 5 in landscape (NativeAdViewFactory).
        int layoutType = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 4 : 5;
        AdViewItem ad = page.adHandler.getAd();
        // The container is emptied on every bind so a reused view never shows the previous page's
        // ad. When there is no ad, or the ad makes no view, the container stays empty.
        binding.adsContainer.removeAllViews();
        if (ad != null) {
            View adView = ad.createView(true, layoutType);
            if (adView != null) {
                // The ad view may still be attached to another parent. It is detached first
                // because a view can have only one parent, and addView would throw otherwise.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                binding.adsContainer.addView(adView);
            }
        }
    }
}
