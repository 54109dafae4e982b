/*
 * Click listener that calls onDismiss on the presenter's listener, read at click time, whenever
 * its view is clicked.
 */
package zalsavel;

import android.view.View;

final class BackupRetryClickListener implements View.OnClickListener {
    private final BackupPresenter presenter;

    public BackupRetryClickListener(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.listener.onDismiss();
    }
}
