package zalsavel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;

import java.lang.ref.WeakReference;
import io.reactivex.internal.functions.Functions;

/**
 * Base for offer networks. It holds a weak activity reference and three listeners, and fetches
 * pending credits from the repository.
 */
public abstract class AdNetworkBase implements AdNetwork {
  private static final Logger LOG = Logger.builder().tag("OfferProvider").build();
  /**
   * Weak, so the network does not keep a closed activity alive.
   */
  protected WeakReference<Activity> activityRef;
  protected ProviderListener callback;
  protected ProviderStatusListener statusListener;
  protected AdNetworkCallback listener;
  WallpaperRockRepository config = Injector.INSTANCE.appComponent.getRepositories().wallpaperRockRepository;

  /**
   * Connect ad network to current activity
   */
  @Override public void connect(Activity activity) {
    this.activityRef = new WeakReference<>(activity);
  }

  @Override public void pause() {
  }

  /**
   * Fetch number of pending credits
   */
  @Override public final void requestAd() {
    // onReady is signalled as soon as the request starts, before the credit count is known.
    if (null != this.callback) {
      this.runOnUi(new ProviderReadyRunnable(this));
    }
    // Counts go to CreditsConsumer and errors go to AdNetworkErrorConsumer. Completion and subscription
    // events are ignored.
    this.config.getPendingCount()
      .compose(RxComposerHolder.composer())
      .subscribe(new CreditsConsumer(this), new AdNetworkErrorConsumer(this), Functions.EMPTY_ACTION,
                 Functions.emptyConsumer());
  }

  /**
   * Set connection status listener
   */
  @Override public final void setListener(ProviderStatusListener listener) {
    this.statusListener = listener;
  }

  /**
   * Set ad listener
   */
  @Override public final void setCallback(AdNetworkCallback listener) {
    this.listener = listener;
  }

  /**
   * Set ad request listener
   */
  @Override public final void setRequestListener(ProviderListener callback) {
    this.callback = callback;
  }

  /**
   * Get placement id which is ad network's name
   */
  @Override public final String getPlacementId() {
    // The placement id is the network type's value string.
    return this.getNetworkType().value;
  }

  protected abstract NetworkType getNetworkType();

  /**
   * Run runnable in UI thread
   */
  protected final void runOnUi(Runnable runnable) {
    // Falls back to the main looper when no live activity is held. Callbacks still run on the UI
    // thread after the activity finishes or is collected.
    if (null == this.activityRef || null == this.activityRef.get()
      || this.activityRef.get().isFinishing()) {
      new Handler(Looper.getMainLooper()).post(runnable);
    } else {
      this.activityRef.get().runOnUiThread(runnable);
    }
  }

  /* activity callback */
  public void onResume(Activity activity) {
  }

  public void onPause(Activity activity) {
  }

  public void onStop(Activity activity) {
  }

  public void onDestroy(Activity activity) {
  }
}
