/*
 * Ignores the result of the data-flag update, so nothing reacts to success.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object DataFlagResultConsumer : Consumer<Any> {
  override fun accept(o: Any?) {
    // no-op
  }
}
