/*
 * Holds an internal i and calls its e() on finalization.
 */
package com.facebook.ads;

import com.facebook.ads.internal.c.i;

public class u196 implements u269 {
  private i ˏ;

  @Override
  protected void finalize() {
    this.ˏ.e();
  }
}
