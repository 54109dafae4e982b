/*
 * Dispatches settings events by concrete type. A success applies the new settings, and an enabled
 * event writes the manga's data flag. Loading and visibility events save a Boolean to the viewer
 * config and push settings for sync. A result event fetches a count that leads to the
 * advanced-settings dialog. Events matching no branch are dropped.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer
import zalsavel.EnabledEvent
import zalsavel.LoadingEvent
import zalsavel.ResultEvent
import zalsavel.RxComposerHolder
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import zalsavel.SettingSyncRepository
import zalsavel.SettingsResult
import zalsavel.SettingsSuccess
import zalsavel.VisibilityEvent

internal class SettingsEventConsumer(val activity: ViewerActivity) : Consumer<Any> {
  override fun accept(o: Any) {
    // Any value that is not a SettingsResult throws here.
    val event = o as SettingsResult
    val readerInfo = this.activity.presenter.mReaderInfo
    if (event is SettingsSuccess) {
      ViewerActivity.applySettings(this.activity, event.settings)
    } else if (event is EnabledEvent) {
      // Both subscribers discard the outcome of this write.
      this.activity.presenter.mSettingsRepository.setSpecificDataFlag(readerInfo.mangaId, event.enabled)
          .compose(RxLifecycleAndroid.bindActivity(this.activity.lifecycle()))
          .compose(RxComposerHolder.composer())
          .subscribe(DataFlagResultConsumer, DataFlagErrorConsumer)
    } else if (event is LoadingEvent) {
      val loading = event.loading
      // Nothing is saved while loading is true; once it ends, the spinner value goes under the
      // reading-direction key.
      if (!loading) {
        this.activity.viewerConfig.putBoolean("viewer-reading-direction", event.spinner)
        SettingSyncRepository.pushSettings()
      }
    } else if (event is VisibilityEvent) {
      this.activity.viewerConfig.putBoolean("viewer-reading-mode", event.visible)
      SettingSyncRepository.pushSettings()
    } else if (event is ResultEvent) {
      // Either outcome opens the dialog: success flags it when the count is 1, and an error flags
      // it when the reader is a webtoon.
      this.activity.presenter.mSettingsRepository.fetchCount(readerInfo.mangaId)
          .compose(RxComposerHolder.composer())
          .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
          .subscribe(AdvancedSettingsResultConsumer(this, event), AdvancedSettingsWebtoonConsumer(this, event))
    }
  }
}
