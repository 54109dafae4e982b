package com.facebook.ads;

/**
 * Ad life cycle events listener: error, load, click and impression.
 */
public interface If {

  /**
   * @param ad    the ad which had the error
   * @param error the error
   */
  void onError(u269 ad, if_ error);

  /**
   * @param ad the ad that was loaded
   */
  void onAdLoaded(u269 ad);

  /**
   * @param ad the ad that got clicked
   */
  void onAdClicked(u269 ad);

  /**
   * @param ad the ad for which an impression was logged
   */
  void onLoggingImpression(u269 ad);
}
