/*
 * Passes a click on to the wrapped listener only while the clicked view itself is VISIBLE.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.view.View

internal class SelfVisibleClickListener(val listener: View.OnClickListener) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.visibility == View.VISIBLE) {
            listener.onClick(v)
        }
    }
}
