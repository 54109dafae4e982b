/*
 * Callable that turns a list of group items into one DownloadTarget per distinct source, each with
 * a count and a formatted label. call always returns a list, which is empty for null or empty
 * input.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Task callback for counting items by source.
 */
public final class SourceCountTask implements Callable {
    private final Context context;
    private final List items;

    public SourceCountTask(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final Object call() {
        return buildSourceCounts(this.context, this.items);
    }

    private static List<DownloadTarget> buildSourceCounts(Context ctx, List items) {
        List<DownloadTarget> results = null;
        if (items != null && items.size() != 0) {
            results = new ArrayList<>();
            List<String> sources = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                // Each element is cast both to MangaGroupItem and to MangaGroupHolder, so it must
                // be both types. Groups with count zero are skipped, and the source name comes
                // from the group's first item.
                if (((MangaGroupItem) items.get(i)).getCount() > 0) {
                    String sourceName = ((MangaDownloadItem) ((MangaGroupHolder) items.get(i))
                            .items.get(0)).sourceName;
                    // Only the first group seen for a source sets its count; later groups with
                    // that source add nothing. Example: groups (X, 3), (Y, 2), (X, 4) give X = 3
                    // and Y = 2.
                    if (!sources.contains(sourceName)) {
                        sources.add(sourceName);
                        counts.add(Integer.valueOf(((MangaGroupItem) items.get(i)).getCount()));
                    }
                }
            }

            for (int i = 0; i < sources.size(); i++) {
                results.add(
                        new DownloadTarget(counts.get(i),
                                ctx.getString(R.string.manga_list_MangaSource_has_d_manga, sources.get(i), counts.get(i))));
            }
        }

        return results == null ? new ArrayList<>() : results;
    }
}
