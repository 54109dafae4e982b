/*
 * Runs one query on the app's readable database for the ids of titles whose removed column holds
 * 1, and returns them as a list that is empty when none match.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles the app's lists leave out: those the source has removed.
 */
public final class MangaFilter {
    public List<Integer> getExcludedMangaIds() {
        List<Integer> ids = new ArrayList<>();
        Cursor cursor = DatabaseHelperProvider.get(Injector.instance.context()).getReadableDatabase().rawQuery(
                "SELECT " + Manga.COLUMN_ID + " FROM " + Manga.TABLE_NAME + " WHERE " + Manga.COLUMN_REMOVED + " = ?",
                new String[]{"1"});
        // The cursor is closed in finally, so it is released even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
