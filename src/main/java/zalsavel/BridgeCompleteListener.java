/*
 * Play services task listener. Whether the task succeeded or failed, onComplete hands it to
 * MCLBridgeModuleBridge$1.handleCompletion, along with the MCLBridgeModuleBridge$1 callback, the
 * BaseActivity and the pending promise captured at construction.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge$1;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class BridgeCompleteListener implements OnCompleteListener {
  private final MCLBridgeModuleBridge$1 bridge;
  /**
   * The activity is held from construction until the task completes, so the one passed in is the
   * one handleCompletion receives.
   */
  private final BaseActivity activity;
  private final Promise promise;

  public BridgeCompleteListener(MCLBridgeModuleBridge$1 callback, BaseActivity currentActivity, Promise pendingPromise) {
    bridge = callback;
    activity = currentActivity;
    promise = pendingPromise;
  }

  @Override
  public final void onComplete(Task task) {
    MCLBridgeModuleBridge$1.handleCompletion(bridge, activity, promise, task);
  }
}
