/*
 * Base for native ads that wrap an internal controller e, either built from context, placement id
 * and the view filter from ॱ(), or handed in directly. Subclasses set the ad type through ˎ right
 * after construction.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.t.d;
import com.facebook.ads.internal.t.e;
import com.facebook.ads.internal.t.g;
import com.facebook.ads.internal.view.j;

public abstract class aUx implements com.facebook.ads.u269 {
  
  public aUx(Context context, String placementId) {
      ॱ = new e(context, placementId, ॱ());
  }
  
  aUx(e controller) {
    this.ॱ = controller;
  }
  
  public static e.c ॱ() {
    return new e.c() {
      @Override
      public boolean a(View view) {
          // The filter answers true only for these four view types and false for every other view.
          return view instanceof MediaViewVideoRenderer ||
                  view instanceof AdChoicesView ||
                  view instanceof AdOptionsView ||
                  view instanceof j;
      }
    };
  }
  
  final e ˋ() {
      return ॱ;
  }
  
  final void ˎ(com.facebook.ads.internal.protocol.e adType) {
      ॱ.a(adType);
  }
  
  public final e ॱ;
  
  public static final class u269 {
    private final g ˊ;

    u269(g adData) {
      this.ˊ = adData;
    }
  }

  /**
   * Maps each public choice to its internal d value, kept in ˊ.
   */
  public enum u1c3 {
    NONE(d.NONE),

    ALL(d.ALL);

    public final d ˊ;

    private u1c3(d internalType) {
      this.ˊ = internalType;
    }
  }
}
