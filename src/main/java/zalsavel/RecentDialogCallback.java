package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;

/**
 * Dialog callback that forwards a dismissal to RecentFragment.handleDialogDismissed for the
 * captured fragment.
 */
public final class RecentDialogCallback implements BaseDialogFragment.DialogCallback {
  private final RecentFragment fragment;

  public RecentDialogCallback(RecentFragment fragment) { this.fragment = fragment; }

  @Override
  public final void onDialogDismissed() { RecentFragment.handleDialogDismissed(this.fragment); }
}
