/*
 * Ad size value built from internal d sizes: each constant keeps the two ints from d.a() and
 * d.b(), and equality and hashing use only those two, so sizes with equal numbers compare equal.
 */
package com.facebook.ads;

import com.facebook.ads.internal.protocol.d;

import java.io.Serializable;

public class u131 implements Serializable {
  @Deprecated
  public static final u131 ˋ = new u131(d.BANNER_320_50);
  public static final u131 ˏ = new u131(d.BANNER_HEIGHT_50);
  public static final u131 ॱ = new u131(d.BANNER_HEIGHT_90);
  public static final u131 ˎ = new u131(d.RECTANGLE_HEIGHT_250);
  public static final u131 ˊ = new u131(d.INTERSTITIAL);

  public final int ʽ;
  public final int ʻ;

  private u131(d adSize) {
    ʽ = adSize.a();
    ʻ = adSize.b();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    u131 adSize = (u131) o;

    if (ʽ != adSize.ʽ) return false;
    return ʻ == adSize.ʻ;
  }

  @Override
  public int hashCode() {
    int result = ʽ;
    // For example, values 2 and 3 give 31*2+3 = 65.
    result = 31 * result + ʻ;
    return result;
  }
}
