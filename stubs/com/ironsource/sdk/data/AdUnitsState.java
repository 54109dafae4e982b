// Stand-in for the IronSource SDK's ad-units state: the demand source names waiting for an interstitial load.
package com.ironsource.sdk.data;

import java.util.ArrayList;

public class AdUnitsState {
    public final ArrayList<String> ʻ = new ArrayList<>();
}
