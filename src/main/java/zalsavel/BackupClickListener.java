/*
 * Opens BackupRestoreNewActivity from the clicked view's context with false as the second
 * argument, where RestoreClickListener passes true. One shared stateless instance serves every
 * view.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import kotlin.jvm.internal.Intrinsics;

final class BackupClickListener implements View.OnClickListener {
  public static final BackupClickListener INSTANCE = new BackupClickListener();

  @Override
  public final void onClick(View it) {
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    BackupRestoreNewActivity.open(it.getContext(), false);
  }
}
