/*
 * Creates the app's SQLite tables through ORMLite. The create and upgrade callbacks run the same
 * pass over TABLES, which creates only the tables that are missing, so a version change never
 * drops or alters an existing table. hasTable checks sqlite_master for an entity's table.
 */
package zalsavel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.sql.SQLException;

/**
 * The app database: one table per mapped entity, made from their ORMLite annotations. An upgrade
 * adds the tables a database lacks and keeps the rows it has.
 */
public final class AppDatabaseHelper extends DatabaseHelper {
    public static final String DATABASE_NAME = "mangarock.db";

    /**
     * Tables are created in this order. An entity added here gets its table the next time either
     * callback runs.
     */
    static final Class<?>[] TABLES = {
            MangaSource.class,
            SourceCategoryMap.class,
            Manga.class,
            MangaCategoryMap.class,
            MangaChapter.class,
            RecentManga.class,
            Favorite.class,
            DownloadTask.class,
            Request.class,
            RequestHeader.class,
            MangaDownloadInfo.class,
    };

    public AppDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 21);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only whole missing tables are added. New columns on an existing entity's table are not
        // created here.
        createTables(connectionSource);
    }

    private static void createTables(ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // If a table fails, the loop stops there, and the tables created before it stay in
                // place.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // Rethrown unchecked because the helper callbacks do not declare SQLException.
            throw new IllegalStateException("Cannot create the app tables", e);
        }
    }

    @Override
    public boolean hasTable(Class<?> clazz) {
        // Derives the table name the same way ORMLite does, so the check looks for exactly the
        // table that createTables made.
        String tableName = DatabaseTableConfig.extractTableName(getConnectionSource().getDatabaseType(), clazz);
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
        try {
            // True only when the query returns a row. The finally block closes the cursor even if
            // moveToFirst throws.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
