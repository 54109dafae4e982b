/*
 * Opens BackupRestoreNewActivity from the clicked view's context with true as the second argument,
 * where BackupClickListener passes false. One shared stateless instance serves every view.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import kotlin.jvm.internal.Intrinsics;

final class RestoreClickListener implements View.OnClickListener {
  public static final RestoreClickListener INSTANCE = new RestoreClickListener();

  @Override
  public final void onClick(View it) {
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    BackupRestoreNewActivity.open(it.getContext(), true);
  }
}
