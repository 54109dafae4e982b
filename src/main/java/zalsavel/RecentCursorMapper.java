/*
 * RxJava mapping function that turns each emitted Cursor into the result of the recent data
 * source's static readCursor for its bound source.
 */
package zalsavel;

import android.database.Cursor;
import com.zalsavel.mangarock.android.datacloud.recent.RecentDataSource;
import io.reactivex.functions.Function;

final class RecentCursorMapper implements Function {
    private final RecentDataSource owner;

    public RecentCursorMapper(RecentDataSource dataSource) {
        this.owner = dataSource;
    }

    @Override
    public final Object apply(Object obj) {
        return RecentDataSource.readCursor(this.owner, (Cursor) obj);
    }
}
