/*
 * Unwraps an emitted SettingsWrapper and applies its settings to the activity, as
 * SettingsEventConsumer does for SettingsSuccess.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer
import zalsavel.SettingsWrapper

internal class SettingsWrapperConsumer internal constructor(private val activity: ViewerActivity) : Consumer<Any> {
  override fun accept(t: Any) {
    ViewerActivity.applySettings(this.activity, (t as SettingsWrapper).settings)
  }
}
