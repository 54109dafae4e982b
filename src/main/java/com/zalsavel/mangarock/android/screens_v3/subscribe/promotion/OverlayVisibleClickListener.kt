/*
 * Passes a click to the wrapped listener only while the fragment's illustration overlay is
 * VISIBLE; INVISIBLE or GONE swallow it.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.view.View

internal class OverlayVisibleClickListener(private val fragment: SubscribePromotionFragment, val listener: View.OnClickListener) : View.OnClickListener {

    override fun onClick(v: View) {
        if (binding(fragment).illustrationOverlay.visibility == View.VISIBLE) {
            listener.onClick(v)
        }
    }
}
