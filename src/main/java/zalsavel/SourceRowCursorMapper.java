/*
 * Turns each cursor emitted by the normal-mode source query into a SourceFeed that reads rows with
 * the adapter's SourceReader and reports to its observer; a null cursor maps to null instead of a
 * feed.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class SourceRowCursorMapper implements Function {
    private final SourceFilterAdapter adapter;

    public SourceRowCursorMapper(SourceFilterAdapter sourceFilterAdapter) {
        this.adapter = sourceFilterAdapter;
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
