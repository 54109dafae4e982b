/*
 * Sets window brightness from a Boolean: true hands control back to the system, while false
 * applies the saved custom level and writes it back to preferences.
 */
package com.zalsavel.mangarock.android.viewer

import android.view.WindowManager
import io.reactivex.functions.Consumer
import zalsavel.ReaderSettingsHelper

internal class BrightnessConsumer(private val activity: ViewerActivity) : Consumer<Any> {
  @Suppress("LocalVariableName")
  override fun accept(o: Any) {

    val use_default = o as Boolean
    val window = this.activity.window
    val lp = window.attributes
    val brightness: Float
    if (use_default) {
      lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    } else {
      var custom = (this.activity).viewerConfig.getInt("viewer-custom-brightness-level")
      // A saved value equal to BRIGHTNESS_OVERRIDE_NONE is replaced by the helper's default level.
      if (WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE.toInt() == custom) {
        custom = ReaderSettingsHelper.defaultBrightnessLevel()
      }
      this.activity.rxPreferences.getInteger("viewer-custom-brightness-level").set(custom)
      // A level of 40 gives 0.4f.
      brightness = 1.0f * custom / 100.0f
      lp.screenBrightness = brightness
    }
    // Reassigning the attributes is what makes the window apply the change.
    window.attributes = lp
  }
}
