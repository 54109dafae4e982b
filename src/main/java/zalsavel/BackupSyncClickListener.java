/*
 * Click listener that calls onRestoreStarted on the presenter's listener, read at click time,
 * whenever its view is clicked.
 */
package zalsavel;

import android.view.View;

final class BackupSyncClickListener implements View.OnClickListener {
    private final BackupPresenter presenter;

    public BackupSyncClickListener(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.listener.onRestoreStarted();
    }
}
