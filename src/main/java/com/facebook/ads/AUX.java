/*
 * Maps an internal l value onto the matching DEFAULT, ON or OFF constant, and falls back to
 * DEFAULT for null or any unmatched value.
 */
package com.facebook.ads;

import com.facebook.ads.internal.t.l;

public enum AUX {
  DEFAULT,
  ON,
  OFF;

  public static AUX ˊ(l value) {
    if (value == null) {
      return DEFAULT;
    }
    AUX toggleState = DEFAULT;
    switch (value) {
      case ON:
        return ON;
      case OFF:
        return OFF;
      case DEFAULT:
        return DEFAULT;
      default:
        return toggleState;
    }
  }
}
