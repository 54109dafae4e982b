/*
 * A listener for RecentSourceDialog that forwards the chosen MangaSource, together with the
 * MainSourceActivity captured at construction, to the static MainSourceActivity.selectSource
 * whenever a source is picked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import com.zalsavel.mangarock.android.screens_v3.main.source_bar.RecentSourceDialog;

public final class RecentSourceSelectListener implements RecentSourceDialog.SourceSelectListener {
    private final MainSourceActivity activity;

    public RecentSourceSelectListener(final MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSourceSelected(final MangaSource source) {
        MainSourceActivity.selectSource(this.activity, source);
    }
}
