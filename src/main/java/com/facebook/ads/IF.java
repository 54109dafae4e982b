/*
 * Enumerates NONE, ICON, IMAGE and VIDEO. ॱ is an EnumSet holding all four.
 */
package com.facebook.ads;

import java.util.EnumSet;

public enum IF {
  NONE,
  ICON,
  IMAGE,
  VIDEO;

  public static final EnumSet<IF> ॱ = EnumSet.allOf(IF.class);
}
