/*
 * Listener that adds reward server success and failure callbacks to u279.
 */
package com.facebook.ads;

public interface u237 extends u279 {
  void onRewardServerSuccess();

  void onRewardServerFailed();
}
