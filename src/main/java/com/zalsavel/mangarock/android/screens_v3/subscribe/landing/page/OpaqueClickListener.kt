/*
 * Forwards a click only when the view is fully opaque, so views still fading in ignore taps.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View

internal class OpaqueClickListener(private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.alpha > 0.99999) {
            listener.onClick(v)
        }
    }
}
