package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal class RevertWebtoonSuccessConsumer(private val parent: RevertWebtoonConsumer) : Consumer<Any> {
  override fun accept(o: Any) {
    // Clears the flag before notifying, so listeners see the finished revert.
    this.parent.activity.readerController.state.isReverting = false
    this.parent.activity.readerController.state.notifyChanged(true)
  }
}
