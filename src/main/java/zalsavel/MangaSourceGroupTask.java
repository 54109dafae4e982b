/*
 * Groups the adapter's non-header rows by source and emits one DownloadTarget per source, holding
 * its row count, a formatted label and the source id, as a single list followed by completion.
 * Grouping happens only when the 'favorites-group-by-sources' preference is on, the adapter is
 * non-null and at least one non-header row exists.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

/**
 * Task callback for loading source items.
 */
public final class MangaSourceGroupTask implements ObservableOnSubscribe {
    private final Context context;
    private final SourceCursorAdapter adapter;

    public MangaSourceGroupTask(Context context, SourceCursorAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public final void subscribe(ObservableEmitter callback) {
        Context ctx = this.context;
        SourceCursorAdapter adapter = this.adapter;
        List<DownloadTarget> items = null;
        // The row count is cursor.getCount() minus headers.size(), and rows are read through
        // getItem at positions 0 up to that number.
        if (SourceCategoryFilter.getInstance().preferences.getBoolean("favorites-group-by-sources")
                && adapter != null && (adapter.cursor.getCount() - adapter.headers.size()) != 0) {
            items = new ArrayList<>();
            List<String> sources = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            Map<String, Integer> sourceCounts = new HashMap<>();

            for (int i = 0; i < adapter.cursor.getCount() - adapter.headers.size(); i++) {
                String sourceName = ((FavoriteUpdateItem) adapter.getItem(i)).sourceName;
                // sources and ids grow together, so index i in one matches index i in the other.
                // Each id comes from the first row seen for its source.
                if (!sources.contains(sourceName)) {
                    sources.add(sourceName);
                    ids.add(String.valueOf(((FavoriteUpdateItem) adapter.getItem(i)).getSourceId()));
                }
                sourceCounts.put(sourceName, sourceCounts.get(sourceName) == null
                        ? 1 : sourceCounts.get(sourceName) + 1);
            }

            // Output keeps first-seen order. For example, rows from sources X, Y, X yield X with
            // count 2, then Y with count 1.
            for (int i = 0; i < sources.size(); i++) {
                String sourceName = sources.get(i);
                String sourceId = ids.get(i);
                int count = sourceCounts.get(sourceName);
                items.add(new DownloadTarget(count,
                        ctx.getString(R.string.manga_list_MangaSource_has_d_manga, sourceName, count),
                        sourceId));
            }
        }
        // The callback always gets a list, empty when grouping is off, and onComplete always
        // follows onNext.
        callback.onNext(items == null ? new ArrayList<>() : items);
        callback.onComplete();
    }
}
