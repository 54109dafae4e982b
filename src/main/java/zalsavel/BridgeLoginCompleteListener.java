/*
 * Play services task listener for the login flow. Whether the task succeeded or failed, onComplete
 * hands it to MCLBridgeModuleBridge$3.handleLoginCompletion, along with the
 * MCLBridgeModuleBridge$3 callback, the Activity and the pending promise captured at construction.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge$3;

public final class BridgeLoginCompleteListener implements OnCompleteListener {
  private final MCLBridgeModuleBridge$3 bridge;
  /**
   * Held from construction until completion, so handleLoginCompletion gets the activity that was
   * current when the login started.
   */
  private final Activity activity;
  private final Promise promise;

  public BridgeLoginCompleteListener(MCLBridgeModuleBridge$3 callback, Activity currentActivity, Promise pendingPromise) {
    bridge = callback;
    activity = currentActivity;
    promise = pendingPromise;
  }

  @Override
  public final void onComplete(Task task) {
    MCLBridgeModuleBridge$3.handleLoginCompletion(bridge, activity, promise, task);
  }
}
