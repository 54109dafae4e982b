/*
 * Callbacks that BackupPresenter's click listeners call through its listener field, such as
 * onBackupSelected for a tapped backup.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

public interface BackupActionListener {
    void onBackupStarted();

    void onRestoreStarted();

    void onBackupSelected(MRUserDataModel.Backup backup);

    void onRestoreSelected(MRUserDataModel.Backup backup);

    void onDeleteRequested();

    void onDismiss();
}
