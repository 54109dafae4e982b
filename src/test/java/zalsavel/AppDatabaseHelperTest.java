/*
 * Tests the app's database helper by writing rows with raw SQL and reading them back through
 * ORMLite DAOs. The column names in the SQL must match the fields each model maps. The second test
 * drops a table and calls onUpgrade by hand from version 20 to 21. It then checks that the table
 * exists again and that a row in a kept table survives.
 */
package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app database: its tables hold favorites, recents and chapters, and an upgrade keeps them. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {
    @Test
    public void favoritesRecentsAndChaptersAreStoredAndReadBack() throws Exception {
        // Each test builds its own TestGraph and takes the helper from it.
        DatabaseHelper db = TestGraph.build().provide(DatabaseHelper.class);
        SQLiteDatabase sql = db.getWritableDatabase();
        sql.execSQL("INSERT INTO Favorite (_id, source_id, oid, manga_name, author, num_new_chapters) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{1001, 71, "mrs-serie-1001", "The Paper Lighthouse", "R. Okamoto", 0});
        sql.execSQL("INSERT INTO RecentManga (_id, source_id, manga_name, oid, chap_id, chap_name, current_page, read_time)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{1001, 71, "The Paper Lighthouse", "mrs-serie-1001", 100102, "Chapter 2", 3, 1700000000000L});
        // Inserts three chapters with ids 100101 to 100103, chapter_order 0 to 2, and only the
        // first marked read with 1.
        for (int i = 0; i < 3; i++) {
            sql.execSQL("INSERT INTO MangaChapter (_id, manga_id, oid, title, read, num_pages, chapter_order, progress) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{100101 + i, 1001, "mrs-chapter-" + (100101 + i), "Chapter " + (i + 1), i == 0 ? 1 : 0, 4, i, 0});
        }

        // Reads go through the DAOs, which proves the SQL columns map onto the model getters
        // checked below.
        Dao<Favorite, Integer> favorites = db.getDao(Favorite.class);
        Favorite favorite = favorites.queryForId(1001);
        assertEquals("mrs-serie-1001", favorite.getMangaOid());
        assertEquals("R. Okamoto", favorite.getAuthor());
        Dao<RecentManga, Integer> recents = db.getDao(RecentManga.class);
        RecentManga recent = recents.queryForId(1001);
        assertEquals(100102, recent.getChapId());
        assertEquals(3, recent.getCurrentPage());
        assertEquals(1700000000000L, recent.getReadTime());
        // The checks by index assume the rows come back in insertion order.
        List<MangaChapter> chapters = db.getDao(MangaChapter.class).queryForEq("manga_id", 1001);
        assertEquals(3, chapters.size());
        // A read value of 1 in the table reads back as isRead true.
        assertTrue(chapters.get(0).isRead);
        assertEquals("Chapter 3", chapters.get(2).getTitle());
    }

    @Test
    public void anUpgradeAddsMissingTablesAndKeepsRows() throws Exception {
        DatabaseHelper db = TestGraph.build().provide(DatabaseHelper.class);
        SQLiteDatabase sql = db.getWritableDatabase();
        // Only four columns are given, so the rest take their table defaults.
        sql.execSQL("INSERT INTO Favorite (_id, source_id, oid, manga_name) VALUES (?, ?, ?, ?)", new Object[]{1003, 72, "mrs-serie-1003", "Quiet Orbit"});
        sql.execSQL("DROP TABLE RecentManga");
        // Passes the version numbers directly, with the helper's own connection source.
        db.onUpgrade(sql, db.getConnectionSource(), 20, 21);
        assertTrue(db.hasTable(RecentManga.class));
        Dao<Favorite, Integer> favorites = db.getDao(Favorite.class);
        assertEquals("Quiet Orbit", favorites.queryForId(1003).getMangaName());
    }
}
