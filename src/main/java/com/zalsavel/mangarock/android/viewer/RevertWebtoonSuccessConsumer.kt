package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal class RevertWebtoonSuccessConsumer(private val parent: RevertWebtoonConsumer) : Consumer<Any> {
  override fun accept(o: Any) {
    // The reader is ready again before it is set up anew without the webtoon flag.
    ViewerPresenter.setReaderReady(this.parent.activity.presenter, true)
    this.parent.activity.presenter.loadReader(true)
  }
}
