/*
 * Clears the current manga's specific data flag. On success, RevertWebtoonSuccessConsumer marks
 * the reader ready and reloads it, while a failure is only logged.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer
import zalsavel.RxComposerHolder
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

internal class RevertWebtoonConsumer(val activity: ViewerActivity) : Consumer<Any> {
  override fun accept(o: Any) {
    this.activity.presenter.mSettingsRepository
        .setSpecificDataFlag(this.activity.presenter.mReaderInfo.manga.id, false)
        .compose(RxComposerHolder.getComposer<Boolean>())
        .compose(RxLifecycleAndroid.bindActivity<Boolean>(this.activity.lifecycle()))
        .subscribe(
            RevertWebtoonSuccessConsumer(this),
            RevertWebtoonErrorConsumer
        )
  }
}
