/*
 * Handles every link in the sync message the same way: it opens the web support screen at one
 * fixed page and ignores the clicked link text s.
 */
package zalsavel

import android.widget.TextView

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity

object SyncMessageLinkListener : TextLinkifier.OnLinkClickListener {
  override fun onLinkClick(textView: TextView, s: String): Boolean {
    val intent = CustomWebSupportActivity.newIntent(textView.getContext(),
        "http://link.example/datasync")
    textView.getContext().startActivity(intent)
    // Returning true marks the click as handled.
    return true
  }
}
