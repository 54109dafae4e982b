package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Turns a cursor into a SourceFeed read by the adapter's CategoryReader for the latest keyword
 * feed. A null cursor maps to null.
 */
final class SourceCursorMapperV2 implements Function {
    private final CategorySourceAdapter adapter;

    public SourceCursorMapperV2(CategorySourceAdapter categorySourceAdapter) {
        this.adapter = categorySourceAdapter;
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
