/*
 * Wraps each cursor from the keyword source query in a SourceFeed that reads rows through the
 * adapter's SourceReader and reports to the adapter's observer. A null cursor is passed on as null
 * instead of building a feed.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class KeywordSourceCursorMapper implements Function {
    private final CategorySourceAdapter adapter;

    public KeywordSourceCursorMapper(CategorySourceAdapter categorySourceAdapter) {
        this.adapter = categorySourceAdapter;
    }

    @Override
    public final Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        if (cursor == null) {
            return null;
        }
        SourceFilterAdapter.SourceReader sourceReader = adapter.sourceReader;
        SourceCursorAdapter.Observer cursorObserver = adapter.observer;
        SourceCursorAdapter cursorAdapter = new SourceCursorAdapter<>(cursor, sourceReader, cursorObserver);
        SourceFeed feed = new SourceFeed(cursorAdapter);
        return feed;
    }
}
