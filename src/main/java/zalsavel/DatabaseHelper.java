package zalsavel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * Subclasses must implement hasTable for a mapped entity class.
 */
public abstract class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    // The cursor factory and version arguments are ignored; version 21 is always used.
    public DatabaseHelper(Context context, String databaseName,
                          SQLiteDatabase.CursorFactory factory,
                          int databaseVersion) {
        // Passing null makes SQLite use its default cursor factory.
        super(context,databaseName,null, 21);
    }

    public abstract boolean hasTable(Class<?> clazz);
}
