/*
 * Builds the internal g with the application context, wraps it in f, and calls f.e() when
 * garbage-collected.
 */
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.c.f;
import com.facebook.ads.internal.c.g;

public class aux implements u269 {
  public final g ˏ;
  public final f ˊ;

  public aux(Context context, String placementId) {
    this.ˏ = new g(context.getApplicationContext(), this, placementId);
    this.ˊ = new f(ˏ);
  }

  @Override
  protected void finalize() {
    this.ˊ.e();
  }
}
