/*
 * Smooth-scrolls the list to the position that sectionPositions records for a subscription action.
 * An action with no entry, or with a position of zero or below, is ignored.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import zalsavel.SubscriptionAction
import zalsavel.SubscriptionActionListener

class SectionScrollListener(private val fragment: LandingPageFragment) : SubscriptionActionListener {
    override fun onAction(pos: SubscriptionAction) {
        val destPos = fragment.sectionPositions[pos]
        if (destPos != null && destPos > 0) {
            val smoothScroller = fragment.smoothScroller
            smoothScroller?.targetPosition = destPos
            fragment.manager.startSmoothScroll(fragment.smoothScroller)
        }
    }
}
