package com.zalsavel.mangarock.android.viewer

import zalsavel.Consumer

/**
 * Consumer that discards every value, null included, with no side effects.
 */
internal object NoOpConsumer3 : Consumer<Any> {
  override fun accept(o: Any?) {
  }
}
