/*
 * Ad adapter for a Tapjoy offer placement. connect configures the SDK options and starts a
 * connection, and on success the connect listener sets the user id, creates and requests the
 * placement if the activity is still alive, and then notifies the status listener. Placement
 * events are passed to listener through runOnUi, and a dismissed placement requests new content so
 * that a later showAd can find it ready. showAd and isReady both depend on placement existing and
 * reporting that its content is ready.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyOfferAd extends AdNetworkBase {
    static final Logger LOG = Logger.getDefault().withTag("TapjoyOffer");

    /**
     * Stays null until a connect succeeds with a live activity; showAd and isReady treat null as
     * not ready.
     */
    TJPlacement placement;

    private TJConnectListener connectListener = new TJConnectListener() {
        @Override
        public final void onConnectSuccess() {
            LOG.debug("Tapjoy onTapjoyConnectSuccess", new Object[0]);

            String userId = Injector.instance.component.getUserModule().userSession.getUserId();
            // A null or empty user id is skipped, so Tapjoy.setUserID is called only with a real
            // value.
            if (!(userId == null || "".equals(userId))) {
                Tapjoy.setUserID(userId);
            }

            // Creating the placement needs a live activity, so this step is skipped if the
            // reference is missing, cleared or finishing. In that case no placement exists and the
            // adapter stays not ready.
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                final Activity activity = activityRef.get();
                placement = new TJPlacement(activity, activity.getString(R.string.tapjoy_offer_placement), placementListener);
                placement.requestContent();
            }

            // statusListener hears onSuccess whether or not a placement was created above.
            if (statusListener != null) {
                runOnUi(() -> statusListener.onSuccess(TapjoyOfferAd.this));
            }

        }

        @Override
        public final void onConnectFailure() {
            LOG.warn("Tapjoy connect call failed.", new Object[0]);
            if (statusListener != null) {
                // A failed connection leaves placement null, so the adapter reports not ready
                // until a later connect succeeds.
                runOnUi(() -> statusListener.onFailed(TapjoyOfferAd.this, "Could not connect to Tapjoy"));
            }
        }
    };

    TJPlacementListener placementListener = new TJPlacementListener() {
        @Override
        public final void onRequestSuccess(TJPlacement tjPlacement) {
            LOG.debug("tapjoy request success", new Object[0]);
        }

        @Override
        public final void onRequestFailure(TJPlacement tjPlacement, TJError error) {
            LOG.debug("tapjoy request failure: " + error.message, new Object[0]);
            // A failed request is reported through listener.onAdLoaded, the same call showAd makes
            // when nothing is ready to show.
            if (listener != null) {
                runOnUi(() -> listener.onAdLoaded(TapjoyOfferAd.this));
            }
        }

        @Override
        public final void onContentReady(TJPlacement tjPlacement) {
            LOG.debug("tapjoy content ready", new Object[0]);
        }

        @Override
        public final void onContentShow(TJPlacement tjPlacement) {
            LOG.debug("tapjoy content show", new Object[0]);

            if (listener != null) {
                runOnUi(() -> listener.onClose());
            }
        }

        @Override
        public final void onContentDismiss(TJPlacement tjPlacement) {
            LOG.debug("tapjoy content dismiss", new Object[0]);
            // Requesting content again after a dismissal loads the next offer, so isReady can
            // become true again without reconnecting.
            if (placement != null) {
                placement.requestContent();
            }

            if (listener != null) {
                runOnUi(() -> listener.setAd(TapjoyOfferAd.this));
            }
        }

        @Override
        public final void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
            LOG.debug("tapjoy purchase request: " + s, new Object[0]);
        }

        @Override
        public final void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
            LOG.debug("tapjoy reward request: Placement: " + tjPlacement.getName() + " for: " + i + " " + s + "(s)", new Object[0]);
        }
    };

    @Override
    protected final NetworkType getNetworkType() {
        return NetworkType.TAPJOY;
    }

    @Override
    public final void connect(Activity activity) {
        super.connect(activity);

        Hashtable<String, String> hashtable = new Hashtable<>();
        // The logging option follows the build-debug flag and is written as the string "true" or
        // "false" through string concatenation.
        hashtable.put("TJC_OPTION_ENABLE_LOGGING", Workspace.getInstance().appSettings.getBoolean("build-debug") + "");
        hashtable.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "false");

        if (Workspace.getInstance().appSettings.getBoolean("build-debug")) {
            Tapjoy.setDebugEnabled(true);
        }

        // The outcome reaches this adapter only through connectListener, which creates the
        // placement on success or reports the failure to statusListener.
        Tapjoy.connect(activity, activity.getString(R.string.tapjoy_sdk_key), hashtable, connectListener);
    }

    @Override
    public final void pause() {
        super.pause();
    }

    @Override
    public final void onStop(Activity activity) {
        Tapjoy.onActivityStart(activity);
    }

    @Override
    public final void onDestroy(Activity activity) {
        Tapjoy.onActivityStop(activity);
    }

    @Override
    public final void showAd() {
        // Content is shown only when a placement exists and its content is ready; otherwise
        // listener gets onAdLoaded, if one is set.
        if (placement != null && placement.isContentReady()) {
            placement.showContent();
        } else if (listener != null) {
            runOnUi(() -> listener.onAdLoaded(this));
        }
    }

    @Override
    public final boolean isReady() {
        return placement != null && placement.isContentReady();
    }
}
