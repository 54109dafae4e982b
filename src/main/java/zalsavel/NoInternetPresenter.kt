/*
 * Binds the sync screen's no-internet row, showing a localized title string after it is passed
 * through SyncErrorMessageHolder.format.
 */
package zalsavel

import android.databinding.ViewDataBinding

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class NoInternetPresenter(fragment: SyncViewFragment) : SyncEpoxyModelBase(fragment) {
  override fun bind(binding: ViewDataBinding?) {
    // A null binding, or one of any other type, fails this cast with an exception.
    binding as ItemSyncNoInternetBinding
    // The title string goes through SyncErrorMessageHolder.format before it is shown.
    binding.tvMsg.text = SyncErrorMessageHolder.format(
        binding.tvMsg.context.getString(R.string.error_No_Internet_Connection_title)
    )
  }

}
