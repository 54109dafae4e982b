/*
 * Used as the error view's try-again listener; it retries by asking the fragment to refresh the
 * coupon.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View

internal class RetryClickListener(private val fragment: LandingPageFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        LandingPageFragment.refreshCoupon(fragment)
    }
}
