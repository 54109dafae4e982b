/*
 * Forwards any dialog button click to ViewerActivity.onConfirm, ignoring which button was pressed.
 */
package com.zalsavel.mangarock.android.viewer

import android.content.DialogInterface

internal class ConfirmClickListener(private val activity: ViewerActivity) : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, which: Int) {
    ViewerActivity.onConfirm(this.activity)
  }
}
