/*
 * Loads MoPub interstitials for an ad unit id and tracks them in lists from BaseAdProvider. A
 * requested holder goes into the ready list, and on load a new holder for that interstitial joins
 * the loaded list. On failure or after dismissal the interstitial goes to failedAds. Show, destroy
 * and activity lookup unwrap the holder's interstitial and do nothing when it is null.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public final class MoPubInterstitialAd extends BaseAdProvider implements MoPubInterstitial.InterstitialAdListener{

    @Override
    public final AppCompatActivity resolveActivity(FullScreenAd request) {
        // Casts the request, so it must be a MoPubInterstitialHolder.
        MoPubInterstitial interstitial = ((MoPubInterstitialHolder) request).interstitial;
        return interstitial != null ? (AppCompatActivity) interstitial.getActivity() : null;
    }

    @Override
    public final void showAd(FullScreenAd request) {
        MoPubInterstitial interstitial = ((MoPubInterstitialHolder) request).interstitial;
        if (interstitial != null) {
            interstitial.show();
        }
    }

    @Override
    public final void destroyAd(FullScreenAd request) {
        MoPubInterstitial interstitial = ((MoPubInterstitialHolder) request).interstitial;
        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    public MoPubInterstitialAd(AppCompatActivity activity, int type, String pId) {
        super(activity, type, pId);
    }

    @Override
    public final void onInterstitialLoaded(MoPubInterstitial mopubInterstitial) {
        // A new holder is added rather than the ready one being moved, and loadCallback runs only
        // after the loaded list is updated.
        removeAd(getReadyAds(), mopubInterstitial);
        getLoadedAds().add(new MoPubInterstitialHolder(mopubInterstitial));
        if (loadCallback != null) {
            loadCallback.run();
        }
    }

    @Override
    public final void onInterstitialFailed(MoPubInterstitial mopubInterstitial, MoPubErrorCode moPubErrorCode) {
        failedAds.add(new MoPubInterstitialHolder(mopubInterstitial));
        removeAd(getReadyAds(), mopubInterstitial);
    }

    @Override
    public final void onInterstitialShown(MoPubInterstitial mopubInterstitial) {
    }

    @Override
    public final void onInterstitialClicked(MoPubInterstitial mopubInterstitial) {
    }

    @Override
    public final void onInterstitialDismissed(MoPubInterstitial mopubInterstitial) {
        // Resets loading state first, then moves the ad from the loaded list to failedAds.
        resetLoading();
        removeAd(getLoadedAds(), mopubInterstitial);
        failedAds.add(new MoPubInterstitialHolder(mopubInterstitial));
    }

    @Override
    public final String getProviderName() {
        return "mopub";
    }

    @Override
    public final FullScreenAd requestAd(Activity activity, String adUnitId) {
        MoPubInterstitialHolder holder;
        // When the loaded list is at capacity this returns null and starts no load. Otherwise it
        // reuses a polled holder or creates one, attaches this listener, starts loading and adds
        // the holder to the ready list.
        if (getLoadedAds().size() >= getCapacity()) {
            holder = null;
        } else {
            holder = (MoPubInterstitialHolder) pollAd();
            if (holder == null) {
                holder = new MoPubInterstitialHolder(new MoPubInterstitial(activity, adUnitId));
            }

            MoPubInterstitial interstitial = holder.interstitial;
            interstitial.setInterstitialAdListener(this);
            interstitial.load();
            getReadyAds().add(holder);
        }
        return holder;
    }
}
