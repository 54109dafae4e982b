/*
 * Converts the Cursor from the latest-manga query into a SectionList for a LatestMangaList. While
 * doing so it records the current manga source on that presenter.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorToPageMapper implements Function {
    private final LatestMangaList page;

    public CursorToPageMapper(LatestMangaList page) {
        this.page = page;
    }

    @Override
    public final Object apply(Object obj) {
        SourceCursorAdapter sourceCursorAdapter;
        Cursor cursor = (Cursor) obj;
        // Saves the source used for this load, so that onSourceChange can later compare it with
        // the preference.
        page.mangaSource = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
        SourceCursorAdapter.RowMapper rowMapper = page.cursorMapper;
        SourceCursorAdapter.Listener listener = page.listener;
        SectionList sectionList = null;
        // A null cursor produces a null result, not an empty list.
        if (cursor != null) {
            sourceCursorAdapter = new SourceCursorAdapter<>(cursor, rowMapper, listener);
            sectionList = new SectionList(sourceCursorAdapter);
        }
        return sectionList;
    }
}
