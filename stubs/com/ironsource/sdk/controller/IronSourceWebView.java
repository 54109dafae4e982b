// Stand-in for the IronSource SDK's web controller (obfuscated member names of the app's build): loads no controller page, so it never becomes Ready; scripts are kept, not run; every load reports init failure to its callbacks on the main thread.
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.sdk.data.AdUnitsState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import zalsavel.AdConstants;
import zalsavel.AdViewDelegate;
import zalsavel.BannerCallbacks;
import zalsavel.ConnectivityHandler;
import zalsavel.InterstitialCallbacks;
import zalsavel.ListenerHolder;
import zalsavel.ListenerRegistry;
import zalsavel.OfferWallListener;
import zalsavel.RewardedVideoCallbacks;
import zalsavel.WebViewServerInfo;

/**
 * Answers each rewarded-video, interstitial or banner load by posting an InitFailure to the
 * main-thread handler ˈ. The offerwall loads ˋ and ˊ get no callback at all, not even a failure.
 * Only the interstitial load also keeps its callbacks in interstitialCallbacks, where
 * IronSourceWebView$3 reports a load success. The string builders only join a function name and
 * its arguments into call text.
 */
public class IronSourceWebView {
    private static final String NOT_AVAILABLE = "Ad network not available";

    public WebViewServerInfo ʼॱ;
    public ConnectivityHandler ˉ;
    public IronSourceWebView$1 ˊˊ;
    public AdViewDelegate ˋˊ;
    public final BroadcastReceiver ˊᐝ = new ConnectivityReceiver();
    public final ListenerRegistry ʾ;
    public final AdUnitsState ʿ = new AdUnitsState();
    public final Handler ˈ = new Handler(Looper.getMainLooper());
    public AdConstants.ReadyState ʻॱ;
    public final List<String> ˊˋ = new ArrayList<>();
    public Map<String, String> ˋ;

    final List<String> sentScripts = new ArrayList<>();
    InterstitialCallbacks interstitialCallbacks;
    private final Context context;
    private int debugMode;

    public IronSourceWebView(Context context, ListenerRegistry registry) {
        this.context = context;
        this.ʾ = registry;
    }

    public void setDebugMode(int mode) {
        this.debugMode = mode;
    }

    /** Start: no controller page is loaded. */
    public void ˋ() {
    }

    /** Pause with the activity. */
    public void ˋ(Activity activity) {
    }

    /** Sends a script: kept only. */
    public void ˎ(String script) {
        sentScripts.add(script);
    }

    public String ˎ(Map<String, String> params) {
        return new JSONObject(params).toString();
    }

    public String ॱ(AdConstants.AdType adType, JSONObject response) {
        return ˏ("on" + adType + "Response", response.toString());
    }

    public boolean ˏ(String adType) {
        return false;
    }

    public void ˎ(String appKey, String userId, ListenerHolder holder, RewardedVideoCallbacks callbacks) {
        ˈ.post(new InitFailure(AdConstants.AdType.RewardedVideo, holder.demandSourceName, callbacks, null, null));
    }

    public void ॱ(String appKey, String userId, ListenerHolder holder, InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
        ˈ.post(new InitFailure(AdConstants.AdType.Interstitial, holder.demandSourceName, null, callbacks, null));
    }

    public void ॱ(String appKey, String userId, ListenerHolder holder, BannerCallbacks callbacks) {
        ˈ.post(new InitFailure(AdConstants.AdType.Banner, holder.demandSourceName, null, null, callbacks));
    }

    public void ˋ(String appKey, String userId, Map<String, String> extraParams, OfferWallListener listener) {
    }

    public void ˊ(String appKey, String userId, OfferWallListener listener) {
    }

    public static String ˋ(String function, String success, String fail) {
        return function + "(" + success + "," + fail + ")";
    }

    public static String ˋ(String function, String params, String success, String fail) {
        return function + "(" + params + "," + success + "," + fail + ")";
    }

    public static String ˏ(String function, String params) {
        return function + "(" + params + ")";
    }

    public static String ʼ(String function) {
        return function + "()";
    }

    /** Whether a call must wait until the controller is Ready. */
    public static boolean ॱ(String function) {
        return true;
    }

    // Named classes only: the anonymous-class names IronSourceWebView$1 and $3 are taken by the stand-ins beside this file.
    static final class InitFailure implements Runnable {
        private final AdConstants.AdType adType;
        private final String demandSourceName;
        private final RewardedVideoCallbacks rewardedVideo;
        private final InterstitialCallbacks interstitial;
        private final BannerCallbacks banner;

        InitFailure(AdConstants.AdType adType, String demandSourceName, RewardedVideoCallbacks rewardedVideo,
                    InterstitialCallbacks interstitial, BannerCallbacks banner) {
            this.adType = adType;
            this.demandSourceName = demandSourceName;
            this.rewardedVideo = rewardedVideo;
            this.interstitial = interstitial;
            this.banner = banner;
        }

        @Override
        public void run() {
            if (rewardedVideo != null) {
                rewardedVideo.onInitFailed(adType, demandSourceName, NOT_AVAILABLE);
            } else if (interstitial != null) {
                interstitial.onInitFailed(adType, demandSourceName, NOT_AVAILABLE);
            } else if (banner != null) {
                banner.onInitFailed(adType, demandSourceName, NOT_AVAILABLE);
            }
        }
    }

    static final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
