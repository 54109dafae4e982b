/*
 * Rewarded video listener that adds completion and close callbacks to If.
 */
package com.facebook.ads;

public interface u279 extends If {
  void onRewardedVideoCompleted();

  void onRewardedVideoClosed();

  @Override
  void onLoggingImpression(u269 ad);
}
