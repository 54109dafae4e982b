/*
 * Fills the promotion screen's button and price text from an emitted coupon. A coupon with a
 * nonzero month duration shows the expiry, price and detail views and fills the price text.
 * Otherwise the expiry view is hidden and the button text uses the subscription id.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.view.View
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.service.subscription.model.Coupon
import io.reactivex.functions.Consumer
import zalsavel.MRCoreInjector

internal class CouponConsumer(val fragment: SubscribePromotionFragment) : Consumer<Any?> {

    override fun accept(c: Any?) {
        // A null item falls through to the no-coupon branch, but any non-null item that is not a
        // Coupon makes this cast throw.
        val coupon = c as Coupon?
        val hasCoupon = (coupon?.stripeCoupon?.durationInMonths?.toInt() ?: 0) != 0
        val appRepositoryManager = MRCoreInjector.getCoreComponent().repositoryManager()
        val subscription = appRepositoryManager.subscriptionService
        binding(fragment).textExpire.visibility = if (hasCoupon) View.VISIBLE else View.GONE
        // hasCoupon is false when the coupon, its Stripe coupon or its duration is null, or when
        // the duration is zero.
        if (!hasCoupon) {
            binding(fragment).checkItOut.text = binding(fragment).root.context.getString(R.string.subscription_without_coupon, subscription.subscriptionId)
        } else {
            binding(fragment).textPrice.visibility = View.VISIBLE
            binding(fragment).textDetail.visibility = View.VISIBLE

            val percentOff = coupon?.stripeCoupon?.percentOff?.toInt() ?: 0
            // Exactly 100 percent gets the free text; any other value, including 0 when percentOff
            // is null, is passed to getProductName.
            if (percentOff == 100) {
                binding(fragment).checkItOut.text = binding(fragment).root.context.getString(R.string.subscription_promotion_get_it_for_free)
            } else {
                binding(fragment).checkItOut.text = binding(fragment).root.context.getString(R.string.subscription_without_coupon, subscription.getProductName(percentOff))
            }
            val monthCount = coupon?.stripeCoupon?.durationInMonths ?: 0
            // monthCount picks the plural form and is also the first format argument; for example,
            // 3 selects the form for 3 and formats 3 with the subscription id.
            binding(fragment).textPrice.text = binding(fragment).root.resources.getQuantityString(R.plurals.subscription_promotion_price_quantity, monthCount, monthCount, subscription.subscriptionId)
        }
    }
}
