/*
 * Native ad that tags its controller as NATIVE_UNKNOWN on public construction, while the private
 * constructor wraps an existing controller without setting a type.
 */
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.protocol.e;

import java.util.ArrayList;
import java.util.List;

public class u456 extends aUx {
    public u456(Context context, String placementId) {
        super(context, placementId);
        ˎ(e.NATIVE_UNKNOWN);
    }
    
    private u456(com.facebook.ads.internal.t.e controller) {
        super(controller);
    }
    
    final List<u456> ˏ() {
      // Returns null when the controller reports no children, otherwise one wrapper per child in
      // order; an empty child list yields an empty list.
      List<u456> nativeAds = this.ˋ().u() == null ? null : new ArrayList<>();
      if (nativeAds != null) {
        for (com.facebook.ads.internal.t.e childController : this.ˋ().u()) {
          nativeAds.add(new u456(childController));
        }
      }

      return nativeAds;
    }
}
