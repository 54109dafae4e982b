/*
 * A LiveData observer that casts each changed value to SyncStatus and passes it, together with the
 * LiveDataBinding given at construction, to MainActivity.updateSyncStatus.
 */
package zalsavel;

import android.arch.lifecycle.Observer;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainStateObserver implements Observer {
    private final LiveDataBinding viewModel;

    public MainStateObserver(final LiveDataBinding viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object obj) {
        final SyncStatus syncStatus = (SyncStatus) obj;
        MainActivity.updateSyncStatus(this.viewModel, syncStatus);
    }
}
