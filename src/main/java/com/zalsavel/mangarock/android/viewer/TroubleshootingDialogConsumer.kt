/*
 * Ignores the emitted value, dismisses the progress dialog and shows an alert whose text is
 * troubleshooting_no_script_message, formatted with the reader's source name.
 */
package com.zalsavel.mangarock.android.viewer

import com.zalsavel.mangarock.android.app.R
import io.reactivex.functions.Consumer
import zalsavel.DialogHelper
import zalsavel.ReaderInfo

internal class TroubleshootingDialogConsumer(
    private val activity: ViewerActivity,
    private val readerInfo: ReaderInfo) : Consumer<Any> {
  override fun accept(o: Any) {
    DialogHelper.dismissProgressDialog()
    val builder = DialogHelper.createAlertDialogBuilder(this.activity)

    builder.setMessage(this.activity.getString(R.string.troubleshooting_no_script_message,
        this.readerInfo.source.sourceName))

    // A null listener lets the OK button simply close the dialog.
    builder.setPositiveButton(R.string.common_Ok, null)
    builder.show()
  }
}
