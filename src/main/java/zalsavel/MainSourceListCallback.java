/*
 * Source update listener that hands each updated source list to
 * MainSourceActivity.updateSourceList for the stored activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

import java.util.List;

public final class MainSourceListCallback implements SourceUpdater.SourcesUpdateListener {
    private final MainSourceActivity activity;

    public MainSourceListCallback(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSourcesUpdated(List sources) {
        MainSourceActivity.updateSourceList(this.activity, sources);
    }
}
