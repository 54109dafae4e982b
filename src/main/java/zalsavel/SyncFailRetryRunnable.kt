package zalsavel

import android.support.v4.app.FragmentActivity

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity

import io.reactivex.functions.Consumer

/**
 * The activity must be a BaseActivity. Every use casts it.
 */
internal class SyncFailRetryRunnable(private val activity: FragmentActivity) : Runnable {

  /**
   * The log-out action of the initial sync's dialogs: shows a progress dialog and keeps it up
   * until the account's log-out emits or fails.
   */
  override fun run() {
    (activity as BaseActivity).showProgress(-1, R.string.common_Please_Wait)
    // Success and failure both just close the progress dialog and restore the orientation
    Injector.getAppComponent().repositoryManager().accountRepository.logOutAsync()
        .compose(RxComposerHolder.composer())
        .subscribe(Consumer<Boolean> {
          val act = activity as BaseActivity
          // A finishing activity gets no dialog or orientation changes.
          if (!act.isFinishing) {
            DialogHelper.dismissProgressDialog()
            act.requestedOrientation = act.originalOrientation
          }
        }, Consumer<Throwable> {
          val act = activity as BaseActivity
          if (!act.isFinishing) {
            DialogHelper.dismissProgressDialog()
            act.requestedOrientation = act.originalOrientation
          }
        })

  }
}
