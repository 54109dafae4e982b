/*
 * Ad network backed by the IronSource offerwall. connect stores the activity, passes the user id
 * as a custom offerwall parameter, registers the IronSourceListener with the SDK singleton and
 * initializes with the installation id; pause unregisters that listener. showAd opens the
 * offerwall with a placement from the server ad config or a string resource, and if the SDK is not
 * ready it hands the network to the ad listener's onAdLoaded instead.
 */
package zalsavel;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;

import java.util.HashMap;
import java.util.Map;

public class IronSourceAdNetwork extends AdNetworkBase {
  static final Logger LOG2 = Logger.builder().tag("IronSourceOffer").build();
  /**
   * One listener per network, created with it and registered again on each connect.
   */
  private OfferwallListener offerwallListener = new IronSourceListener(this);

  @Override protected final NetworkType getNetworkType() {
    return NetworkType.IRONSOURCE;
  }

  /**
   * Connect Ironsource to current activity
   */
  @Override public final void connect(Activity activity) {
    super.connect(activity);

    // setting userId
    String userId = Injector.INSTANCE.appComponent.getRepositories().userRepository.getUserId();
    Map<String, String> externalUserIds = new HashMap<>();
    // A null or empty user id skips setting custom parameters, so the SDK config is left
    // unchanged.
    if (null != userId && !"".equals(userId)) {
      externalUserIds.put("userId", userId);
      SupersonicConfig.getConfigObj().setOfferwallCustomParams(externalUserIds);
    }

    // register the offerwall listener
    OfferwallListener owListener = this.offerwallListener;
    IronSourceSdk sdk = IronSourceSdk.getInstance();
    if (null == owListener) {
      sdk.logger.log(SdkLogger.Tag.API, "setOfferwallListener(OWListener:null)", 1);
    } else {
      sdk.logger.log(SdkLogger.Tag.API, "setOfferwallListener(OWListener)", 1);
    }
    sdk.listeners.offerwallListener = owListener;

    // initialize
    final String id = Installation.getInstance().getId();
    // Without an installation id the SDK is never initialized; the failure reaches the status
    // listener on the UI thread if one is set.
    if (null == id || "".equals(id)) {
      LOG2.error("Could not initialize Ironsource without installation");
      if (null != this.statusListener) {
        this.runOnUi(new InstallationErrorRunnable(this));
      }
    } else {
      IronSourceSdk.getInstance().initialize(id);
      IronSourceBootstrap.start(activity);
    }
  }

  @Override public final void pause() {
    super.pause();

    IronSourceSdk sdk = IronSourceSdk.getInstance();
    sdk.logger.log(SdkLogger.Tag.API, "removeOfferwallListener()", 1);
    // Clears the listener slot, so SDK events after pause stop reaching this network until connect
    // runs again.
    sdk.listeners.offerwallListener = null;
  }

  /**
   * Resume Ironsource
   */
  @Override public final void onResume(Activity activity) {
    IronSourceOfferwall.resume(activity);
  }

  /**
   * Pause Ironsource
   */
  @Override public final void onPause(Activity activity) {
    IronSourceOfferwall.pause(activity);
  }

  /**
   * Show Ironsource offerwall
   */
  @Override public final void showAd() {
    if (IronSourceSdk.getInstance().isReady()) {
      // get ironsource ad unit
      String adUnit = null;
      AdPlacements adPlacements = (AdPlacements) Injector.INSTANCE.appComponent.getConfigs()
                                      .get("server-ads-config", AdPlacements.class);
      // Takes the default theme of the first placement whose network equals this network's value.
      for (ArticleRef media : adPlacements.offerWall.placements) {
        if (media.network.equals(this.getNetworkType().value)) {
          adUnit = media.themes.defaultTheme;
          break;
        }
      }
      // A missing or empty server value falls back to the placement in resources.
      if (null == adUnit || 0 == adUnit.length()) {
        adUnit = Injector.INSTANCE.applicationContext.getContext().getString(R.string.ironsource_offerwall_placement);
      }
      IronSourceOfferwall.show(adUnit);
    } else if (null != this.listener) {
      this.runOnUi(new ProviderStartRunnable(this));
    }
  }

  @Override public final boolean isReady() {
    return IronSourceSdk.getInstance().isReady();
  }
}
