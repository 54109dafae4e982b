/*
 * Click listener bound to one backup row. It captures the presenter and that row's backup and, on
 * click, reports the backup through onBackupSelected.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

final class BackupItemClickListener implements View.OnClickListener {
    private final BackupPresenter presenter;
    private final MRUserDataModel.Backup backup;

    public BackupItemClickListener(BackupPresenter presenter, MRUserDataModel.Backup backup) {
        this.presenter = presenter;
        this.backup = backup;
    }

    @Override
    public final void onClick(View view) {
        BackupPresenter currentPresenter = this.presenter;
        MRUserDataModel.Backup selectedBackup = this.backup;
        // presenter.listener is read at click time, so a listener set after construction still
        // gets the event.
        currentPresenter.listener.onBackupSelected(selectedBackup);
    }
}
