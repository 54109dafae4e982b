package zalsavel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds the rows of a downloads list from the downloaded titles (already in the order chosen):
 * grouped by source, each run of titles of one source gets a header with the source and the count;
 * sorted by name, each run of titles with one first letter gets a letter header. Without sections
 * there are no rows to build (empty list): the titles are shown as they are.
 */
public final class DownloadItemsCallable implements Callable<List> {
    static final String KEY_SORT_BY = "downloaded-sort-by-option";
    static final String KEY_GROUP_BY_SOURCES = "downloaded-group-by-sources";
    static final int SORT_BY_NAME = 0;

    private final List<MangaDownloadItem> mangas;

    public DownloadItemsCallable(List mangas) {
        this.mangas = mangas;
    }

    @Override
    public List call() {
        List<Object> rows = new ArrayList<>();
        if (mangas == null || mangas.isEmpty()) {
            return rows;
        }
        KeyValueStore settings = Injector.instance.appPreferences();
        boolean bySource = settings.getBoolean(KEY_GROUP_BY_SOURCES);
        boolean byName = settings.getInt(KEY_SORT_BY) == SORT_BY_NAME;
        if (!bySource && !byName) {
            return rows;
        }
        DownloadHeaderItem header = null;
        for (MangaDownloadItem manga : mangas) {
            String key = bySource ? manga.sourceName : firstLetter(manga.mangaTitle);
            if (header == null || !TextUtils.equals(header.title, key)) {
                header = new DownloadHeaderItem(0, key);
                rows.add(header);
            }
            header.count++;
            rows.add(manga);
        }
        return rows;
    }

    /** "#" for titles that do not start with a letter. */
    static String firstLetter(String title) {
        if (TextUtils.isEmpty(title) || !Character.isLetter(title.charAt(0))) {
            return "#";
        }
        return title.substring(0, 1).toUpperCase();
    }
}
