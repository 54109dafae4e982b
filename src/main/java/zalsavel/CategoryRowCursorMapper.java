/*
 * Turns each cursor emitted by the latest-mode source query into a SourceFeed, reading rows with
 * the adapter's CategoryReader and reporting to its observer; a null cursor maps to null instead
 * of a feed.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CategoryRowCursorMapper implements Function {
    private final SourceFilterAdapter adapter;

    public CategoryRowCursorMapper(SourceFilterAdapter sourceFilterAdapter) {
        this.adapter = sourceFilterAdapter;
    }

    @Override
    public final Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        if (cursor == null) {
            return null;
        }
        SourceFilterAdapter.CategoryReader categoryReader = adapter.categoryReader;
        SourceCursorAdapter.Observer cursorObserver = adapter.observer;
        SourceCursorAdapter cursorAdapter = new SourceCursorAdapter<>(cursor, categoryReader, cursorObserver);
        SourceFeed feed = new SourceFeed(cursorAdapter);
        return feed;
    }
}
