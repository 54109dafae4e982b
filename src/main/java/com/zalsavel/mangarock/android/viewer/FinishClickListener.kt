/*
 * Dialog button listener that closes the viewer activity, whichever button was pressed.
 */
package com.zalsavel.mangarock.android.viewer

import android.content.DialogInterface

class FinishClickListener(private val activity: ViewerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
