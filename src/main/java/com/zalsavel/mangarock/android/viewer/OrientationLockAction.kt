/*
 * Applies an orientation-lock Boolean by locking or unlocking the screen orientation through the
 * activity, then sets the controls' lock button to match.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

class OrientationLockAction(private val activity: ViewerActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        val locked = o as Boolean
        if (locked) {
            activity.orientationManager.lockOrientation()
        } else {
            activity.orientationManager.unlockOrientation()
        }
        activity.binding.controls.setLockButtonIcon(locked)
    }
}
