/*
 * Stateless click listener, shared through INSTANCE, that passes every clicked view to the static
 * BackupHeaderHolder.onHeaderClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.holder.BackupHeaderHolder;

public final class BackupHeaderClickListener implements View.OnClickListener {
    public static final BackupHeaderClickListener INSTANCE = new BackupHeaderClickListener();

    @Override
    public final void onClick(View view) {
        BackupHeaderHolder.onHeaderClick(view);
    }
}
