/*
 * Logs a failed webtoon revert; a non-Throwable value makes the cast throw.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object RevertWebtoonErrorConsumer : Consumer<Any> {
  override fun accept(o: Any) {
    val error = o as Throwable
    ViewerActivity.log.e("revert webtoon error: $error")
  }
}
