/*
 * Acts as the error handler of the count fetch: it still opens the advanced-settings dialog, but
 * takes its flag from the reader type instead of a count.
 */
package com.zalsavel.mangarock.android.viewer

import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader
import io.reactivex.functions.Consumer
import zalsavel.ResultEvent
import zalsavel.SettingsResult

internal class AdvancedSettingsWebtoonConsumer(
    private val parent: SettingsEventConsumer,
    private val event: SettingsResult
) : Consumer<Any> {
  override fun accept(`object`: Any?) {
    val dlgFragment = this.parent.activity.advancedSettings
    // True only while the activity's reader is a WebtoonReader.
    val haveSettings = this.parent.activity.reader is WebtoonReader
    val vm = (event as ResultEvent).result
    dlgFragment.snapshot = vm
    dlgFragment.flag = haveSettings
    dlgFragment.show(this.parent.activity.supportFragmentManager, "RxAdvancedSettings")
  }
}
