/*
 * Clears the activity's message by passing null, whatever value is emitted.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal class ClearMessageConsumer internal constructor(private val activity: ViewerActivity) : Consumer<Any> {
  override fun accept(o: Any) {
    this.activity.showMessage(null)
  }
}
