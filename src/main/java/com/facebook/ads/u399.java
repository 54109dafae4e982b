/*
 * Interstitial listener that adds a callback for the destroyed activity.
 */
package com.facebook.ads;

public interface u399 extends u4c0 {
  void onInterstitialActivityDestroyed();
}
