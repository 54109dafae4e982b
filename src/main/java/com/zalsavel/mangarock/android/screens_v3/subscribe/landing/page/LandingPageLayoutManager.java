/*
 * LinearLayoutManager for the landing page, with item prefetch turned on and a 28dp size stored in
 * pixels.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class LandingPageLayoutManager extends LinearLayoutManager {
    /**
     * 28dp rounded to whole pixels by adding 0.5 before truncating: at density 2.625, 73.5 + 0.5
     * becomes 74.
     */
    final int dpSizeInPx;

    public LandingPageLayoutManager(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setItemPrefetchEnabled(true);
        // 28dp converted to pixels
        this.dpSizeInPx = (int) (28 * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
