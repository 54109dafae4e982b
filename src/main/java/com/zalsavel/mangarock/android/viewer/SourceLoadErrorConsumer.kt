package com.zalsavel.mangarock.android.viewer

import com.zalsavel.mangarock.android.app.R
import io.reactivex.functions.Consumer
import android.support.v7.app.AlertDialog
import zalsavel.ReaderInfo

/**
 * The source's name could not be loaded: the wait ends and the name the title holds is shown.
 */
internal class SourceLoadErrorConsumer(private val handler: ViewerActivityEventHandler,
                                       private val readerInfo: ReaderInfo) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val activity = handler.activity
        activity.dismissProgressDialog()
        AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.viewer_source_info, readerInfo.source.sourceName))
                .setPositiveButton(R.string.common_Ok, null)
                .show()
    }
}
