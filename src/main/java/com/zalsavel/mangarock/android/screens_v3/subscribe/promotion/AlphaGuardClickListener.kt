/*
 * Forwards a click to the wrapped listener only while the clicked view's alpha exceeds 0.99999,
 * meaning fully opaque.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.view.View

internal class AlphaGuardClickListener(private val listener: View.OnClickListener) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.alpha > 0.99999) listener.onClick(v)
    }
}
