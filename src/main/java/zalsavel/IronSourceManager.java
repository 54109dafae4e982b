/*
 * Bridges app-facing ad requests for rewarded video, offer wall, interstitial and banner to one
 * shared IronSourceWebView, and routes that view's callbacks back to listeners stored per ad type
 * and demand source name. The first getInstance call builds the manager. Later calls only point
 * the shared MutableContextWrapper at the new activity, so the web view is never rebuilt. Load
 * methods store a ListenerHolder in listenerRegistry and pass it to the web view. Callback methods
 * find the holder again through getListener and cast its listener to the interface for that ad
 * type. onResume and onPause tell a ready web view about foreground and background changes,
 * re-register its connectivity receiver, and open or store a SessionInfo.
 */
package zalsavel;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ironsource.sdk.ISNAdView.ISNAdView;
import com.ironsource.sdk.controller.IronSourceWebView;
import com.ironsource.sdk.controller.IronSourceWebView$1;
import com.ironsource.sdk.controller.IronSourceWebView$3;
import com.ironsource.sdk.data.AdUnitsState;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IronSourceManager implements AdSdkApi, RewardedVideoCallbacks, InterstitialCallbacks, BannerCallbacks {
    /**
     * The single shared instance, created and returned only inside the synchronized getInstance
     * overloads.
     */
    private static IronSourceManager instance;
    private final String tag = "SupersonicAds";
    /**
     * Assigned inside the constructor's runOnUiThread task. That task runs at once on the UI
     * thread and is posted for later from any other thread. Most methods below dereference this
     * field directly, so calls to them must come after that task has run.
     */
    public IronSourceWebView webView;
    /**
     * Holds the controller taken from the web view's ˊˊ and the most recently created ISNAdView;
     * createAdView overwrites adView on every call.
     */
    private AdViewDelegate adViewDelegate;
    /**
     * Holder maps keyed by ad type, then by demand source name. The same registry is passed to the
     * web view's constructor, the load methods write into it, and getListener reads from it.
     */
    private ListenerRegistry listenerRegistry;
    /**
     * The open session. It is non-null from launch or resume until the next onPause, which stores
     * it and sets it to null so onResume knows to start a new one.
     */
    private SessionInfo session;
    /**
     * Static so that getInstance can point the existing web view's context at a different activity
     * through setBaseContext instead of rebuilding the view.
     */
    private static MutableContextWrapper contextWrapper;
    /**
     * Suffix for banner container ids; createAdView uses the current value and then increments it,
     * giving suffixes 0, 1, 2 on successive calls.
     */
    private long adViewCounter;

    private IronSourceManager(Activity activity) throws Exception {
        SessionStorage.init(activity);
        listenerRegistry = new ListenerRegistry();

        // Debug mode is off only when the mode equals MODE_0's value; every other mode turns it
        // on.
        int mode = SdkSettings.getMode();
        if (AdConstants.SdkMode.MODE_0.value == mode) {
            DebugSettings.debugMode = false;
        } else {
            DebugSettings.debugMode = true;
        }

        // The web view is built on this wrapper rather than on the activity itself, so that later
        // activities can be swapped in beneath it.
        contextWrapper = new MutableContextWrapper(activity);
        adViewCounter = 0;

        // Web view construction and receiver registration happen on the UI thread; the launch
        // session below is created without waiting for them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setup WebView.
                webView = new IronSourceWebView(contextWrapper, listenerRegistry);
                // Setup WebViewServerInfo.
                webView.ʼॱ = new WebViewServerInfo(activity.getApplication());
                // Built from the application context, which outlives any single activity, unlike
                // the wrapper that is retargeted on resume.
                webView.ˉ = new ConnectivityHandler(
                        activity.getApplicationContext()
                );
                // Setup AdViewDelegate.
                adViewDelegate = new AdViewDelegate();
                IronSourceWebView view = webView;
                // The ˊˊ controller is created only when absent, so an existing one is kept; the
                // delegate must hold the same object that the web view holds.
                if (view.ˊˊ == null) {
                    view.ˊˊ = new IronSourceWebView$1(view);
                }
                adViewDelegate.controller = view.ˊˊ;
                // Links the delegate back into the web view once its controller is set, so each
                // side refers to the other.
                webView.ˋˊ = adViewDelegate;
                // This registration is repeated on every onResume with the same receiver and
                // filter.
                activity.registerReceiver(webView.ˊᐝ, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                webView.setDebugMode(SdkSettings.getMode());
                // Called last, after the server info, connectivity handler, delegate and debug
                // mode are all in place.
                webView.ˋ();
            }
        });

        // This first session is tagged as launched; sessions that onResume creates later are
        // tagged backFromBG.
        session = new SessionInfo(activity, SessionInfo.Trigger.launched);
    }

    public static synchronized IronSourceManager getInstance(Activity activity) throws Exception {
        return getInstance(activity, 0);
    }

    /**
     * The first call constructs the manager around this activity; any later call keeps the
     * existing instance and only retargets the shared context wrapper to the given activity.
     */
    private static synchronized IronSourceManager getInstance(Activity activity, int ignored) throws Exception {
        if (instance == null) {
            instance = new IronSourceManager(activity);
        } else {
            contextWrapper.setBaseContext(activity);
        }
        return instance;
    }

    @Override
    public void loadRewardedVideo(String appKey, String userId, String demandSourceName,
                                  Map<String, String> extraParams, RewardedVideoListener listener) {
        // With an empty demand source name, the holder is passed to the web view but never
        // registered. The callbacks below look holders up by name, so they cannot reach its
        // listener.
        ListenerHolder listenerHolder = new ListenerHolder(demandSourceName, extraParams, listener);
        if (!TextUtils.isEmpty(demandSourceName)) {
            Map<String, ListenerHolder> listeners =
                    listenerRegistry.getListenerMap(AdConstants.AdType.RewardedVideo);
            if (listeners != null) {
                // A second load with the same name replaces the earlier holder, so callbacks go
                // only to the newest listener.
                listeners.put(demandSourceName, listenerHolder);
            }
        }
        // Passes this manager as the callback target, so the web view's results come back through
        // the RewardedVideoCallbacks methods below.
        webView.ˎ(appKey, userId, listenerHolder, this);
    }

    @Override
    public void handleRewardedVideoResponse(JSONObject response) {
        // Passes the web view's ॱ result for the rewarded video type and this response on to ˎ.
        webView.ˎ(webView.ॱ(AdConstants.AdType.RewardedVideo, response));
    }

    @Override
    public void showRewardedVideo(String appKey, String userId,
                                  Map<String, String> extraParams, OfferWallListener listener) {
        webView.ˋ(appKey, userId, extraParams, listener);
    }

    @Override
    public void showOfferWall(Map<String, String> extraParams) {
        // Stores the extra params on the web view's ˋ field before building the call below, so
        // they are already set when that call runs.
        webView.ˋ = extraParams;
        // The call is built from a method name plus success and fail callback names, with no
        // argument string, unlike loadInterstitial further down.
        webView.ˎ(IronSourceWebView.ˋ("showOfferWall",
                "onShowOfferWallSuccess", "onShowOfferWallFail"));
    }

    @Override
    public void requestOfferWallCredits(String appKey, String userId, OfferWallListener listener) {
        webView.ˊ(appKey, userId, listener);
    }

    @Override
    public void loadInterstitial(String appKey, String userId, String demandSourceName,
                                 Map<String, String> extraParams, InterstitialListener listener) {
        // Same registration rule as loadRewardedVideo, but in the interstitial map.
        ListenerHolder listenerHolder = new ListenerHolder(demandSourceName, extraParams, listener);
        if (!TextUtils.isEmpty(demandSourceName)) {
            Map<String, ListenerHolder> listeners =
                    listenerRegistry.getListenerMap(AdConstants.AdType.Interstitial);
            if (listeners != null) {
                listeners.put(demandSourceName, listenerHolder);
            }
        }
        // The cast selects the InterstitialCallbacks overload of ॱ, because this class implements
        // several callback interfaces.
        webView.ॱ(appKey, userId, listenerHolder, (InterstitialCallbacks) this);
    }

    @Override
    public void handleInterstitialLoadResponse(JSONObject response) {
        // optString yields an empty string when the key is absent, which the emptiness checks
        // below treat the same as no demand source.
        String demandSourceName = response.optString("demandSourceName");
        IronSourceWebView view = webView;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(demandSourceName)) {
            params.put("demandSourceName", demandSourceName);
        }
        // The params map holds at most the demandSourceName entry; an empty name gives an empty
        // map.
        String paramsString = view.ˎ(params);
        // The lookup uses the web view's own ʾ registry rather than this class's listenerRegistry
        // field.
        ListenerRegistry registry = view.ʾ;
        Map<String, ListenerHolder> listeners;
        ListenerHolder listenerHolder;
        if (!TextUtils.isEmpty(demandSourceName)
                && (listeners = registry.getListenerMap(AdConstants.AdType.Interstitial)) != null) {
            listenerHolder = listeners.get(demandSourceName);
        } else {
            listenerHolder = null;
        }
        // A holder that is missing or not ready leads to a load request. A ready holder takes the
        // posting path only when ˏ returns true for the interstitial type; otherwise the method
        // does nothing.
        if (!(listenerHolder != null && listenerHolder.ready)) {
            // Not loaded yet: remember the demand source and ask the web side to load it.
            AdUnitsState state = view.ʿ;
            // The name is added to the ʿ state's ʻ list only if it is absent, so loading "main"
            // twice leaves one "main" entry.
            if (!TextUtils.isEmpty(demandSourceName) && state.ʻ.indexOf(demandSourceName) == -1) {
                state.ʻ.add(demandSourceName);
            }
            view.ˎ(IronSourceWebView.ˋ("loadInterstitial", paramsString,
                    "onLoadInterstitialSuccess", "onLoadInterstitialFail"));
        } else if (view.ˏ(AdConstants.AdType.Interstitial.toString())) {
            // The task carries the view and the demand source name and is posted to the view's ˈ
            // rather than run inline.
            IronSourceWebView$3 task = new IronSourceWebView$3(view, demandSourceName);
            view.ˈ.post(task);
        }
    }

    @Override
    public boolean isInterstitialReady(String demandSourceName) {
        // Same lookup as handleInterstitialLoadResponse. The result is false for an empty name,
        // for an unregistered name, and for a holder whose ready flag is false.
        ListenerRegistry registry = webView.ʾ;
        Map<String, ListenerHolder> listeners;
        ListenerHolder listenerHolder;
        if (!TextUtils.isEmpty(demandSourceName)
                && (listeners = registry.getListenerMap(AdConstants.AdType.Interstitial)) != null) {
            listenerHolder = listeners.get(demandSourceName);
        } else {
            listenerHolder = null;
        }
        return listenerHolder != null && listenerHolder.ready;
    }

    @Override
    public void handleInterstitialResponse(JSONObject response) {
        webView.ˎ(webView.ॱ(AdConstants.AdType.Interstitial, response));
    }

    // Banner.
    @Override
    public void loadBanner(String appKey, String userId, String demandSourceName,
                           Map<String, String> extraParams, BannerListener listener) {
        // Same registration rule as loadRewardedVideo, but in the banner map.
        ListenerHolder listenerHolder = new ListenerHolder(demandSourceName, extraParams, listener);
        if (!TextUtils.isEmpty(demandSourceName)) {
            Map<String, ListenerHolder> listeners =
                    listenerRegistry.getListenerMap(AdConstants.AdType.Banner);
            if (listeners != null) {
                listeners.put(demandSourceName, listenerHolder);
            }
        }
        // The cast selects the BannerCallbacks overload of ॱ.
        webView.ॱ(appKey, userId, listenerHolder, (BannerCallbacks) this);
    }

    @Override
    public void handleBannerResponse(JSONObject response) {
        // A null response sends nothing; otherwise the whole JSON text becomes the argument of the
        // loadBanner call.
        if (response != null) {
            webView.ˎ(IronSourceWebView.ˋ("loadBanner", response.toString(),
                    "onLoadBannerSuccess", "onLoadBannerFail"));
        }
    }

    @Override
    public void onResume(Activity activity) {
        // The context is retargeted first, so anything triggered by the steps below runs against
        // the resumed activity.
        contextWrapper.setBaseContext(activity);

        // The foreground message is sent only when the web view's ʻॱ state is Ready; in any other
        // state it is skipped, not queued.
        if (webView.ʻॱ == AdConstants.ReadyState.Ready) {
            webView.ˎ(IronSourceWebView.ʼ("enterForeground"));
        }

        // The receiver is registered again on every resume, right after onPause has passed the
        // activity to the web view's ˋ.
        activity.registerReceiver(webView.ˊᐝ, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // onPause normally leaves session as null, so a resume after it starts a backFromBG
        // session; a session that is still open is kept as it is.
        if (session == null) {
            session = new SessionInfo(activity, SessionInfo.Trigger.backFromBG);
        }
    }

    @Override
    public void onPause(Activity activity) {
        // The whole pause sequence sits in one try block, so a failure at any step skips the
        // remaining steps, including clearing the session.
        try {
            if (webView.ʻॱ == AdConstants.ReadyState.Ready) {
                webView.ˎ(IronSourceWebView.ʼ("enterBackground"));
            }

            webView.ˋ(activity);

            if (session != null) {
                // endTime is taken from SdkSettings.getSessionDuration at pause time.
                session.endTime = SdkSettings.getSessionDuration().longValue();
                SessionStorage storage = SessionStorage.getInstance();
                SessionInfo finishedSession = session;
                // Recording defaults to on when the register_sessions preference has never been
                // written.
                if (storage.preferences.getBoolean("register_sessions", true)) {
                    JSONObject sessionJson = new JSONObject();
                    // If a put fails, the partly filled object is still appended below.
                    try {
                        sessionJson.put("sessionStartTime", finishedSession.startTime);
                        sessionJson.put("sessionEndTime", finishedSession.endTime);
                        sessionJson.put("sessionType", finishedSession.sessionType);
                        sessionJson.put("connectivity", finishedSession.connectivity);
                    } catch (JSONException e) {
                    }
                    // Read, append, write back: the stored array grows by one object and is
                    // rewritten in full under the "sessions" key.
                    JSONArray sessions = storage.getSessions();
                    sessions.put(sessionJson);
                    SharedPreferences.Editor editor = storage.preferences.edit();
                    editor.putString("sessions", sessions.toString());
                    // commit writes to storage synchronously before onPause continues.
                    editor.commit();
                }
                // Cleared even when recording is switched off, so the next onResume opens a fresh
                // session.
                session = null;
            }
        } catch (Exception exception) {
            // After printing the trace, it starts SdkErrorReportTask with a URL whose method
            // parameter is the method name from the exception's first stack frame.
            exception.printStackTrace();
            new SdkErrorReportTask().execute("https://www.supersonicads" +
                    ".com/mobile/sdk5/log?method=" + exception.getStackTrace()[0].getMethodName());
        }

    }

    /**
     * Sets the holder's state to 2 before notifying anyone; onInitFailed sets 3 instead. Holders
     * without a registered name are skipped entirely.
     */
    @Override
    public void onInitSuccess(AdConstants.AdType adType, String demandSourceName,
                              RewardedVideoInitInfo rewardedVideoInitInfo) {
        // Returns null for an empty or unknown name, in which case no state changes and no
        // listener is called.
        ListenerHolder listenerHolder = getListener(adType, demandSourceName);

        if (listenerHolder != null) {
            listenerHolder.setState(2);

            // The listener is cast to the interface for the ad type, which holds because each load
            // method stores holders under the type that matches its listener class.
            if (adType == AdConstants.AdType.RewardedVideo) {
                RewardedVideoListener rvListener =
                        listenerHolder == null ? null :
                                (RewardedVideoListener) listenerHolder.listener;

                if (rvListener != null) {
                    rvListener.onRVInitSuccess((RewardedVideoInitInfo) rewardedVideoInitInfo);
                }
            } else if (adType == AdConstants.AdType.Interstitial) {
                InterstitialListener iListener =
                        listenerHolder == null ? null :
                                (InterstitialListener) listenerHolder.listener;
                if (iListener != null) {
                    iListener.onInterstitialInitSuccess();
                }
            } else if (adType == AdConstants.AdType.Banner) {
                BannerListener bListener =
                        listenerHolder == null ? null :
                                (BannerListener) listenerHolder.listener;
                if (bListener != null) {
                    bListener.onBannerInitSuccess();
                }
            }
        }
    }

    @Override
    public void onInitFailed(AdConstants.AdType adType, String demandSourceName,
                             String errorMessage) {
        // Same flow as onInitSuccess, but with state 3 and the failure message passed through.
        ListenerHolder listenerHolder = getListener(adType, demandSourceName);

        if (listenerHolder != null) {
            listenerHolder.setState(3);

            if (adType == AdConstants.AdType.RewardedVideo) {
                RewardedVideoListener rvListener =
                        listenerHolder == null ? null :
                                (RewardedVideoListener) listenerHolder.listener;

                if (rvListener != null) {
                    rvListener.onRVInitFail(errorMessage);
                }
            } else if (adType == AdConstants.AdType.Interstitial) {
                InterstitialListener iListener =
                        listenerHolder == null ? null :
                                (InterstitialListener) listenerHolder.listener;

                if (iListener != null) {
                    iListener.onInterstitialInitFailed(errorMessage);
                }
            } else if (adType == AdConstants.AdType.Banner) {
                BannerListener bListener =
                        listenerHolder == null ? null :
                                (BannerListener) listenerHolder.listener;

                if (bListener != null) {
                    bListener.onBannerInitFailed(errorMessage);
                }
            }
        }
    }

    @Override
    public void onRewardedVideoNoMoreOffers(final String demandSourceName) {
        // Looked up only under the rewarded video type, so a holder registered under another type
        // with the same name is not reached.
        ListenerHolder listenerHolder =
                getListener(AdConstants.AdType.RewardedVideo, demandSourceName);

        if (listenerHolder != null) {
            RewardedVideoListener listener =
                    listenerHolder == null ? null :
                            (RewardedVideoListener) listenerHolder.listener;

            if (listener != null) {
                listener.onRVNoMoreOffers();
            }
        }
    }

    @Override
    public void onRewardedVideoAdCredited(final String demandSourceName, final int credits) {
        // The credit count is passed through unchanged.
        ListenerHolder listenerHolder =
                getListener(AdConstants.AdType.RewardedVideo, demandSourceName);

        if (listenerHolder != null) {
            RewardedVideoListener listener =
                    listenerHolder == null ? null :
                            (RewardedVideoListener) listenerHolder.listener;

            if (listener != null) {
                listener.onRVAdCredited(credits);
            }
        }
    }

    @Override
    public void onAdClosed(AdConstants.AdType adType, String demandSourceName) {
        // There is no banner branch, so a banner close finds its holder but calls nothing.
        ListenerHolder listenerHolder = getListener(adType, demandSourceName);

        if (listenerHolder != null) {
            if (adType == AdConstants.AdType.RewardedVideo) {
                RewardedVideoListener listener =
                        listenerHolder == null ? null :
                                (RewardedVideoListener) listenerHolder.listener;

                if (listener != null) {
                    listener.onRVAdClosed();
                }
            } else if (adType == AdConstants.AdType.Interstitial) {
                InterstitialListener iListener =
                        listenerHolder == null ? null :
                                (InterstitialListener) listenerHolder.listener;
                if (iListener != null) {
                    iListener.onInterstitialClose();
                }
            }
        }
    }

    @Override
    public void onRewardedVideoShowFailed(final String demandSourceName, final String errorMessage) {
        ListenerHolder listenerHolder =
                getListener(AdConstants.AdType.RewardedVideo, demandSourceName);

        if (listenerHolder != null) {
            RewardedVideoListener listener =
                    listenerHolder == null ? null :
                            (RewardedVideoListener) listenerHolder.listener;

            if (listener != null) {
                listener.onRVShowFail(errorMessage);
            }
        }
    }

    @Override
    public void onAdClicked(AdConstants.AdType adType, String demandSourceName) {
        // All three ad types are handled, each with its own listener method.
        ListenerHolder listenerHolder = getListener(adType, demandSourceName);

        if (listenerHolder != null) {
            if (adType == AdConstants.AdType.RewardedVideo) {
                RewardedVideoListener listener =
                        listenerHolder == null ? null :
                                (RewardedVideoListener) listenerHolder.listener;

                if (listener != null) {
                    listener.onRVAdClicked();
                }
            } else if (adType == AdConstants.AdType.Interstitial) {
                InterstitialListener iListener =
                        listenerHolder == null ? null :
                                (InterstitialListener) listenerHolder.listener;

                if (iListener != null) {
                    iListener.onInterstitialClick();
                }
            } else if (adType == AdConstants.AdType.Banner) {
                BannerListener bListener =
                        listenerHolder == null ? null :
                                (BannerListener) listenerHolder.listener;

                if (bListener != null) {
                    bListener.onBannerClick();
                }
            }
        }
    }

    @Override
    public void onEventNotificationReceived(AdConstants.AdType adType, String demandSourceName,
                                            String notification, JSONObject params) {
        // The try catches JSONException from params.put; the key is the demand source name, which
        // is non-empty whenever a holder was found.
        try {
            ListenerHolder listenerHolder = getListener(adType, demandSourceName);

            if (listenerHolder != null) {
                if (adType == AdConstants.AdType.Interstitial) {
                    InterstitialListener iListener =
                            listenerHolder == null ? null :
                                    (InterstitialListener) listenerHolder.listener;

                    if (iListener != null) {
                        // Adds the demand source name to the caller's params object itself before
                        // the listener receives it.
                        params.put("demandSourceName", demandSourceName);
                        iListener.onInterstitialEventNotificationReceived(notification, params);
                    }
                } else if (adType == AdConstants.AdType.RewardedVideo) {
                    RewardedVideoListener listener =
                            listenerHolder == null ? null :
                                    (RewardedVideoListener) listenerHolder.listener;

                    if (listener != null) {
                        params.put("demandSourceName", demandSourceName);
                        listener.onRVEventNotificationReceived(notification, params);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdOpened(AdConstants.AdType adType, String demandSourceName) {
        // There is no banner branch, so opening a banner finds its holder but calls nothing.
        ListenerHolder listenerHolder = getListener(adType, demandSourceName);

        if (listenerHolder != null) {
            if (adType == AdConstants.AdType.Interstitial) {
                InterstitialListener iListener =
                        listenerHolder == null ? null :
                                (InterstitialListener) listenerHolder.listener;

                if (iListener != null) {
                    iListener.onInterstitialOpen();
                }
            } else if (adType == AdConstants.AdType.RewardedVideo) {
                RewardedVideoListener listener =
                        listenerHolder == null ? null :
                                (RewardedVideoListener) listenerHolder.listener;

                if (listener != null) {
                    listener.onRVAdOpened();
                }
            }
        }
    }

    @Override
    public void onInterstitialLoadSuccess(String demandSourceName) {
        // Interstitial lookup only; an unregistered name drops the event without any effect.
        ListenerHolder listenerHolder =
                getListener(AdConstants.AdType.Interstitial, demandSourceName);

        if (listenerHolder != null) {
            InterstitialListener listener =
                    listenerHolder == null ? null :
                            (InterstitialListener) listenerHolder.listener;

            if (listener != null) {
                listener.onInterstitialLoadSuccess();
            }
        }
    }

    @Override
    public void onInterstitialLoadFailed(String demandSourceName, String errorMessage) {
        // Interstitial lookup only; the error message is passed through unchanged.
        ListenerHolder listenerHolder =
                getListener(AdConstants.AdType.Interstitial, demandSourceName);

        if (listenerHolder != null) {
            InterstitialListener listener =
                    listenerHolder == null ? null :
                            (InterstitialListener) listenerHolder.listener;

            if (listener != null) {
                listener.onInterstitialLoadFailed(errorMessage);
            }
        }
    }

    @Override
    public void onInterstitialShowSuccess(String demandSourceName) {
        // Interstitial lookup only; an unregistered name drops the event without any effect.
        ListenerHolder listenerHolder =
                getListener(AdConstants.AdType.Interstitial, demandSourceName);

        if (listenerHolder != null) {
            InterstitialListener listener =
                    listenerHolder == null ? null :
                            (InterstitialListener) listenerHolder.listener;

            if (listener != null) {
                listener.onInterstitialShowSuccess();
            }
        }
    }

    @Override
    public void onInterstitialShowFailed(String demandSourceName, String errorMessage) {
        // Interstitial lookup only; the error message is passed through unchanged.
        ListenerHolder listenerHolder =
                getListener(AdConstants.AdType.Interstitial, demandSourceName);

        if (listenerHolder != null) {
            InterstitialListener listener =
                    listenerHolder == null ? null :
                            (InterstitialListener) listenerHolder.listener;

            if (listener != null) {
                listener.onInterstitialShowFailed(errorMessage);
            }
        }
    }

    /**
     * Shared lookup for every callback. For example, (Banner, "") returns null without touching
     * the registry, and a type whose map is null also returns null.
     */
    private ListenerHolder getListener(AdConstants.AdType adType, String demandSourceName) {
        ListenerHolder listenerHolder = null;
        if (!TextUtils.isEmpty(demandSourceName)) {
            Map<String, ListenerHolder> listeners = listenerRegistry.getListenerMap(adType);
            if (listeners != null) {
                listenerHolder = listeners.get(demandSourceName);
            }
        }
        return listenerHolder;
    }

    @Override
    public void setListenerPriority(String adType, String demandSourceName, int priority) {
        // Both strings must be non-empty and the type string must parse through
        // SdkSettings.parseAdType; unknown types and unregistered names are ignored without any
        // signal.
        if (!TextUtils.isEmpty(adType) && !TextUtils.isEmpty(demandSourceName)) {
            AdConstants.AdType adType2 = SdkSettings.parseAdType(adType);
            if (adType2 != null) {
                ListenerHolder listenerHolder = getListener(adType2, demandSourceName);
                if (listenerHolder != null) {
                    // Only stored on the holder; no code in this class reads priority back.
                    listenerHolder.priority = priority;
                }
            }
        }
    }

    @Override
    public void updateConsentInfo(JSONObject consentInfo) {
        // The only method here that checks webView for null; a consent update made before setup
        // has finished is dropped.
        if (webView != null) {
            IronSourceWebView view = webView;
            String script = IronSourceWebView.ˏ("updateConsentInfo",
                    consentInfo != null ? consentInfo.toString() : null);
            // Queued until the web view is ready.
            if (!AdConstants.ReadyState.Ready.equals(view.ʻॱ) && IronSourceWebView.ॱ("updateConsentInfo")) {
                view.ˊˋ.add(script);
            } else {
                view.ˎ(script);
            }
        }
    }

    @Override
    public ISNAdView createAdView(Activity activity, AdViewListener band) {
        // The id uses the counter value from before the increment, so successive views get
        // distinct suffixes.
        String bannerContainerId = "SupersonicAds_" + adViewCounter;
        adViewCounter++;
        ISNAdView adView = new ISNAdView(activity, bannerContainerId, band);
        // The delegate tracks only the newest view; earlier views keep this delegate set on them
        // while it no longer points back to them.
        adViewDelegate.adView = adView;
        adViewDelegate.adView.setControllerDelegate(adViewDelegate);
        return adView;
    }

    @Override
    public void onBannerLoadSuccess(String demandSourceName) {
        // Banner lookup only; an unregistered name drops the event without any effect.
        ListenerHolder listenerHolder =
                getListener(AdConstants.AdType.Banner, demandSourceName);

        if (listenerHolder != null) {
            BannerListener listener =
                    listenerHolder == null ? null :
                            (BannerListener) listenerHolder.listener;

            if (listener != null) {
                listener.onBannerLoadSuccess();
            }
        }
    }

    @Override
    public void onBannerLoadFailed(String demandSourceName, String errorMessage) {
        // Banner lookup only; the error message reaches onBannerLoadFail unchanged.
        ListenerHolder listenerHolder =
                getListener(AdConstants.AdType.Banner, demandSourceName);

        if (listenerHolder != null) {
            BannerListener listener =
                    listenerHolder == null ? null :
                            (BannerListener) listenerHolder.listener;

            if (listener != null) {
                listener.onBannerLoadFail(errorMessage);
            }
        }
    }
}
