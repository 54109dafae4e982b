/*
 * Dismisses the progress dialog, then shows the emitted String as the activity's message; other
 * types fail the cast.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer
import zalsavel.DialogHelper

internal class ScriptErrorMessageConsumer(private val activity: ViewerActivity) : Consumer<Any> {
  override fun accept(o: Any) {
    val message = o as String
    DialogHelper.dismissProgressDialog()
    this.activity.showMessage(message)
  }
}
