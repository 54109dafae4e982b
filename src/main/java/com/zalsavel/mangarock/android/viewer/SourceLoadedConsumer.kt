package com.zalsavel.mangarock.android.viewer

import com.zalsavel.mangarock.android.app.R
import io.reactivex.functions.Consumer
import android.support.v7.app.AlertDialog

/**
 * The name of the source the title is read from arrived: the wait ends and the name is shown.
 */
internal class SourceLoadedConsumer(private val handler: ViewerActivityEventHandler) : Consumer<String> {
    override fun accept(sourceName: String) {
        val activity = handler.activity
        activity.dismissProgressDialog()
        AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.viewer_source_info, sourceName))
                .setPositiveButton(R.string.common_Ok, null)
                .show()
    }
}
