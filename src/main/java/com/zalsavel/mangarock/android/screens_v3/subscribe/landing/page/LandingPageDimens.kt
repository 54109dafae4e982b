package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.content.Context

/**
 * This many dp in pixels on the context's screen, rounded to the nearest pixel (8 dp at density
 * 3 gives 24).
 */
internal fun Int.dpToPx(context: Context): Int =
        (this * context.resources.displayMetrics.density + 0.5f).toInt()
