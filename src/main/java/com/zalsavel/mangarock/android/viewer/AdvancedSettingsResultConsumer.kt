/*
 * Opens the advanced-settings dialog once a count arrives, storing the event's result as the
 * dialog's snapshot.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer
import zalsavel.ResultEvent
import zalsavel.SettingsResult

internal class AdvancedSettingsResultConsumer(
    private val parent: SettingsEventConsumer,
    private val event: SettingsResult
) : Consumer<Any> {
  override fun accept(`object`: Any?) {
    val counter = `object` as Int?
    val dlgFragment = parent.activity.advancedSettings
    // Only a count of exactly 1 sets the flag; null, 0 or 2 leave it false.
    val haveSettings = counter != null && counter.toInt() == 1
    val vm = (event as ResultEvent).result
    dlgFragment.snapshot = vm
    dlgFragment.flag = haveSettings
    dlgFragment.show(parent.activity.supportFragmentManager, "RxAdvancedSettings")
  }
}
