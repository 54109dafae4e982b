/*
 * Wraps each cursor from the keyword latest-sources query in a SourceFeed that reads rows with the
 * adapter's CategoryReader and notifies its observer; a null cursor yields null.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class KeywordLatestCursorMapper implements Function {
    private final CategorySourceAdapter adapter;

    public KeywordLatestCursorMapper(CategorySourceAdapter categorySourceAdapter) {
        this.adapter = categorySourceAdapter;
    }

    @Override
    public final Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        if (cursor == null) {
            return null;
        }
        return new SourceFeed(new SourceCursorAdapter<>(cursor, adapter.categoryReader, adapter.observer));
    }
}
