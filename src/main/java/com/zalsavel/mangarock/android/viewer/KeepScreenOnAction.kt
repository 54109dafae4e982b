/*
 * Applies the auto-dim setting to the window. When auto dim is on, the screen may turn off;
 * otherwise the keep-screen-on flag keeps it awake.
 */
package com.zalsavel.mangarock.android.viewer

import android.view.WindowManager
import io.reactivex.functions.Consumer

class KeepScreenOnAction(private val activity: ViewerActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        val isAutoDim = o as Boolean

        if (isAutoDim)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }
}
