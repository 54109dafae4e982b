/*
 * Ignores errors from the data-flag update that SettingsEventConsumer subscribes to.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object DataFlagErrorConsumer : Consumer<Any> {
  override fun accept(t: Any?) {
  }
}
