package com.zalsavel.mangarock.android.viewer.control.bar

import android.view.MotionEvent
import android.view.View

/**
 * Consumes ACTION_DOWN so touches on the bar are not passed to the views beneath it.
 */
internal object ActionDownTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // Only ACTION_DOWN is claimed. Every other action returns false.
        return event.action == MotionEvent.ACTION_DOWN
    }
}
