/*
 * Interstitial listener that adds displayed and dismissed callbacks to If.
 */
package com.facebook.ads;

public interface u4c0 extends If {
  void onInterstitialDisplayed(u269 ad);

  void onInterstitialDismissed(u269 ad);
}
