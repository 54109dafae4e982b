/*
 * Applies an emitted integer level as window brightness, divided by 100, unless device brightness
 * is enabled.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal class DeviceBrightnessConsumer(private val activity: ViewerActivity) : Consumer<Any> {
  override fun accept(o: Any) {
     val brightness = o as Int
     val rxPref = this.activity.rxPreferences.getBoolean("viewer-enable-device-brightness")
     val use_default: Boolean = rxPref.get()
     // When the preference is true, the window keeps its current brightness.
     if (!use_default) {
       val window = this.activity.window
       val lp = window.attributes
       // 75 becomes 0.75f.
       lp.screenBrightness = 1.0f * brightness / 100.0f
       window.attributes = lp
     }
  }
}
