/*
 * Rx mapping function that turns each emitted Cursor into sources by calling
 * MainSourceActivity.mapCursorToSources with the activity it holds.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Function;

public final class MainCursorMapper implements Function {
    private final MainSourceActivity activity;

    public MainCursorMapper(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object o) {
        return MainSourceActivity.mapCursorToSources(this.activity, (Cursor) o);
    }
}
