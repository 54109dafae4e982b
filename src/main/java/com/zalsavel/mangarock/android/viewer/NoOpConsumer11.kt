/*
 * Takes any emitted value, null included, and discards it unchanged.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object NoOpConsumer11 : Consumer<Any> {
  override fun accept(t: Any?) {
    // no-op
  }
}
