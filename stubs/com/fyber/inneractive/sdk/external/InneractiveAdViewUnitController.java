// Stand-in for the Fyber (Inneractive) SDK's InneractiveAdViewUnitController: shows a loaded banner in a view group.
package com.fyber.inneractive.sdk.external;

import android.view.ViewGroup;

public class InneractiveAdViewUnitController {
    public void bindView(ViewGroup group) {
    }
}
