/*
 * Base for sync-screen models whose root view, once bound, opens BackupRestoreNewActivity with
 * false through the shared BackupClickListener. A null binding or null root leaves the view
 * untouched.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyncBackupEpoxyModelBase extends SyncEpoxyModelBase {

  public SyncBackupEpoxyModelBase(SyncViewFragment fragment) {
    super(fragment);
    Intrinsics.checkParameterIsNotNull(fragment, "fragment");
  }

  @Override
  public final void bind(ViewDataBinding t) {
    if (t == null) return;
    View root = t.getRoot();
    if (root == null) return;
    root.setOnClickListener(BackupClickListener.INSTANCE);
  }
}
