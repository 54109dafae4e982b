package zalsavel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * The download rows of the app's database as the download screens ask for them: a download
 * task's row, a title's rows (by its name), a title's downloads deleted, and how many chapters of a
 * title there are to download (the download picker shows none when there are none left).
 */
public final class DownloadCursorStoreImpl implements DownloadCursorStore {

    private static SQLiteDatabase db() {
        return DatabaseHelperProvider.get(Injector.instance.context()).getWritableDatabase();
    }

    @Override
    public Flowable<Cursor> loadCursor(final int downloadId) {
        return Flowable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return db().query(DownloadTask.TABLE_NAME, null, DownloadTask.COLUMN_ID + " = ?",
                        new String[]{String.valueOf(downloadId)}, null, null, null);
            }
        });
    }

    @Override
    public Flowable<Boolean> deleteCursor(final int mangaId) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                CacheServices.getDownloadCache().deleteManga(mangaId);
                return Boolean.TRUE;
            }
        });
    }

    @Deprecated
    @Override
    public Flowable<Cursor> loadCursorByName(final String name) {
        return Flowable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return db().rawQuery("SELECT t.* FROM " + DownloadTask.TABLE_NAME + " t JOIN " + MangaDownloadInfo.TABLE_NAME
                        + " i ON i." + MangaDownloadInfo.COLUMN_MANGA_ID + " = t." + DownloadTask.COLUMN_MANGA_ID + " WHERE i."
                        + MangaDownloadInfo.COLUMN_MANGA_NAME + " = ? ORDER BY t." + DownloadTask.COLUMN_CHAPTER_ORDER,
                        new String[]{name});
            }
        });
    }

    /**
     * The title's chapters; with notDownloaded, only those with no download of them done or
     * under way (a failed or deleted one counts as not downloaded).
     */
    @Override
    public Flowable<Integer> countRows(final int mangaId, final boolean notDownloaded) {
        return Flowable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                String sql = "SELECT COUNT(*) FROM " + MangaChapter.TABLE_NAME + " c WHERE c." + MangaChapter.COLUMN_MANGA_ID + " = ?";
                if (notDownloaded) {
                    sql += " AND NOT EXISTS (SELECT 1 FROM " + DownloadTask.TABLE_NAME + " t WHERE t." + DownloadTask.COLUMN_CHAPTER_ID
                            + " = c." + MangaChapter.COLUMN_ID + " AND t." + DownloadTask.COLUMN_STATUS + " < 400 AND t."
                            + DownloadTask.COLUMN_DELETED + " != 1)";
                }
                Cursor cursor = db().rawQuery(sql, new String[]{String.valueOf(mangaId)});
                try {
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
