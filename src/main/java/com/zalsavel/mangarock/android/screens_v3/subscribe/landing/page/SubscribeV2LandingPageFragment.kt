/*
 * Shows the subscription landing page as a BaseSubscribeV2Fragment. Its inner CouponObserver runs
 * the same steps as the top-level CouponObserver in LandingPageFragment: set the adapter, restore
 * the scroll state, bind the coupon and terms, then position the list after layout. It reaches
 * binding, layoutManager, buildWidgets, bindCoupon, styleTermsLinks and applyViewState through the
 * enclosing fragment, not through companion functions that take a fragment.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.service.subscription.model.Coupon
import io.reactivex.functions.Consumer
import zalsavel.FragmentHolderImpl
import zalsavel.ItemBindingAdapter
import zalsavel.ViewerDimens

class SubscribeV2LandingPageFragment : BaseSubscribeV2Fragment<LandingPageViewModel,
    FragmentV3SubscribeRemindPageBinding>(),
    LandingPageHandlers {

    /**
     * inner is needed so that binding, landingViewModel and the other fragment members can be
     * reached without passing the fragment in.
     */
    private inner class CouponObserver : Consumer<Coupon> {

        override fun accept(t: Coupon) {
            // The adapter is set before layoutManagerState is restored, so the saved position
            // refers to existing items.
            binding.recyclerView.adapter = ItemBindingAdapter(buildWidgets(), FragmentHolderImpl(this@SubscribeV2LandingPageFragment))
            val layoutManagerState = layoutManagerState
            if (layoutManagerState != null) {
                layoutManager.onRestoreInstanceState(layoutManagerState)
            }

            bindCoupon(t)

            styleTermsLinks()

            // wait for the list, then for its first item, to be laid out before measuring
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at once so the margin change below, which triggers another layout,
                    // does not run this again.
                    binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val childView = binding.recyclerView.getChildAt(0)
                    childView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            childView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val childHeight = childView.height
                            val margin = (38 * childView.context.resources.displayMetrics.density + 0.5f).toInt()
                            val delta = computeTermOffset(childHeight + margin)
                            logger.log(
                                "itemHeightCallback %d delta=%f",
                                ViewerDimens.getSize(),
                                delta
                            )
                            val paymentView = binding.recyclerView.getChildAt(1)
                            // Uses isExpanded where LandingPageFragment uses expanded; either way
                            // the payment item shows only when expanded.
                            paymentView?.visibility = if (landingViewModel.isExpanded) View.VISIBLE else View.INVISIBLE
                            val subTitle = childView.findViewById<View>(R.id.subTitle)
                            val subTitleHeight = subTitle?.height ?: 0
                            // tvTitle is looked up under the titan module's R, while subTitle uses
                            // the app's R.
                            val tvTitle = childView.findViewById<View>(com.zalsavel.mangarock.android.titan.R.id.tvTitle)
                            val tvTitleHeight = tvTitle?.height ?: 0
                            val screenHeight = screenHeight

                            val itemHeight = (52 * childView.context.resources.displayMetrics.density + 0.5f).toInt()
                            val other = subTitleHeight + tvTitleHeight + itemHeight
                            val rvParams = (binding.recyclerView.layoutParams as RelativeLayout.LayoutParams)
                            // Same centring rule: (screenHeight - other) / 2 when collapsed, 0
                            // when expanded.
                            rvParams.topMargin = if (!landingViewModel.isExpanded) {
                                (screenHeight - other).div(2)
                            } else {
                                0
                            }
                            binding.recyclerView.layoutParams = rvParams
                        }
                    })
                }
            })

            // Reveals the content and hides the spinner and error views once everything is bound.
            applyViewState(false, true, false)
        }
    }
}
