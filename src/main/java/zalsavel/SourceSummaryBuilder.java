/*
 * Builds a one-item summary for a cursor: its row count and a label naming the source that the
 * 'manga-source' preference selects, looked up through the MangaSourceStore from the injector.
 */
package zalsavel;

import android.content.Context;
import android.database.Cursor;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for building source summary items from cursor data.
 */
public final class SourceSummaryBuilder {
    private MangaSourceStore sourceProvider;

    public static SourceSummaryBuilder instance;

    {
        // This is an instance initializer, so the store is fetched from the injector each time an
        // object is created.
        sourceProvider = Injector.instance.component.repositories().mangaSourceStore;
    }

    public List<DownloadTarget> buildSourceSummary(Context context, Cursor cursor) {
        List<DownloadTarget> items = null;

        // A null or empty cursor returns null.
        if (cursor != null && cursor.getCount() != 0) {
            MangaSource currentSource;
            try {
                // blockingFirst waits on the calling thread for the first emitted source. Any
                // exception from the lookup makes the method return null.
                currentSource = (MangaSource) sourceProvider.loadSource(SourceCategoryFilter.getInstance().preferences.getInt("manga-source")).blockingFirst();
            } catch (Exception e) {
                return items;
            }
            items = new ArrayList<>();
            int count = cursor.getCount();
            items.add(
                    new DownloadTarget(count,
                            context.getString(R.string.manga_list_MangaSource_has_d_manga,
                                    currentSource.getSourceName(), count)));
        }

        return items;
    }
}
