/*
 * Receives the server source list from fetchSources. When both the stored list and the new list
 * have entries, it logs the count, notifies the listener and hands both lists to
 * showSourceChangeDialogs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.List;
import io.reactivex.functions.Consumer;

final class SourceUpdateSuccessHandler implements Consumer {
    private final SourceUpdater updater;
    private final List currentSources;
    private final SourceUpdater.SourcesUpdateListener listener;
    private final BaseActivity activity;

    public SourceUpdateSuccessHandler(SourceUpdater updater, List currentSources, SourceUpdater.SourcesUpdateListener listener, BaseActivity activity) {
        this.updater = updater;
        this.currentSources = currentSources;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        List sources = (List)obj;
        // A null or empty list on either side ends here without notifying the listener; e.g. a
        // first run with no stored sources shows no dialogs.
        boolean isEmpty = currentSources == null || currentSources.isEmpty();
        if (!isEmpty) {
            isEmpty = sources == null || sources.isEmpty();
            if (!isEmpty) {
                SourceUpdater.logger.info((new StringBuilder()).append("update_sources ").append(sources.size()).append(" sources.").toString());

                if (listener != null) {
                    listener.onSourcesUpdated(sources);
                }

                updater.showSourceChangeDialogs(this.activity, this.currentSources, sources);
            }
        }
    }
}
