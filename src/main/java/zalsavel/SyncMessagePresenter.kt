/*
 * Binds the sync-screen message row, rendering the HTML string resource and routing taps on its
 * links to SyncMessageLinkListener.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.support.v4.text.HtmlCompat

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SyncMessagePresenter(fragment: SyncViewFragment) : SyncEpoxyModelBase(fragment) {
  override fun bind(binding: ViewDataBinding?) {
    binding as ItemSyncDataMesBinding
    // Legacy mode keeps the resource's HTML markup, links included, as styled spans.
    binding.messageSync.text = HtmlCompat.fromHtml(
        binding.messageSync.context.getString(R.string.data_sync_message_all_data_sync),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )

    // The linkifier instance is looked up for this TextView and given the shared listener object.
    TextLinkifier.getInstance(binding.messageSync).apply {
      setLinkClickListener(SyncMessageLinkListener)
    }
  }
}
