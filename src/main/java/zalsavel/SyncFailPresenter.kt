/*
 * Binds the initial-sync failure row: fixed title, message and Retry button. Tapping Retry builds
 * the initial sync tasks again with a controller whose runnable is SyncFailRetryRunnable, unless a
 * guard blocks it.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.view.View

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SyncFailPresenter(fragment: SyncViewFragment) : SyncEpoxyModelBase(fragment) {
  override fun bind(binding: ViewDataBinding?) {
    binding as MoreRenewMembershipBinding
    binding.title.setText(R.string.data_sync_initial_sync_fail_title)
    binding.syncErrorMsg.setText(R.string.data_sync_initial_sync_fail_msg)
    binding.button.setText(R.string.common_Retry)
    // Retry is disabled only when the status is INITIAL_SYNC_FAIL_AND_NO_INTERNET.
    binding.button.setEnabled(InitialSyncController.getSyncStatus() !== SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET)
    binding.button.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        val activity = syncFragment.activity
        // With the fragment detached the activity is null and the tap does nothing.
        if (activity != null) {
          val controller = InitialSyncController(
              activity as BaseActivity, SyncFailRetryRunnable(
                  activity))
          // The controller is built before this check, but no tasks start while either dialog is
          // up, syncing is not allowed, or the full sync is done.
          if (InitialSyncController.isDialogShowing() || UpdateChecker.isDialogShowing() || !InitialSyncController.canSync() || InitialSyncController.isFullSyncDone()) {
            return
          }
          controller.buildInitialSyncTasks()
        }
      }
    })
  }

}
