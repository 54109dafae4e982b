/*
 * Declares Rx streams that load, delete and count download rows, keyed by a download id or a manga
 * id.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.Flowable;

public interface DownloadCursorStore {
    Flowable<Cursor> loadCursor(int downloadId);

    Flowable<Boolean> deleteCursor(int mangaId);

    @Deprecated
    Flowable<Cursor> loadCursorByName(String name);

    Flowable<Integer> countRows(int mangaId, boolean isCompleted);
}
