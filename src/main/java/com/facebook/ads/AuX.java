package com.facebook.ads;

/**
 * Listener for callbacks of the rewarded video activity.
 */
public interface AuX extends u279 {

  /**
   * Called when the rewarded video activity is destroyed.
   */
  public void onRewardedVideoActivityDestroyed();
}
