/*
 * Binds a sync-screen sub-header row by copying title into its text view.
 */
package zalsavel

import android.databinding.ViewDataBinding

import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SubHeaderPresenter(fragment: SyncViewFragment) : SyncEpoxyModelBase(fragment) {
  /**
   * Must be set before bind, or the lateinit read throws.
   */
  lateinit var title: String
  override fun bind(binding: ViewDataBinding?) {
    binding as MoreSubHeaderBinding
    binding.subHeader.text = title
  }
}
