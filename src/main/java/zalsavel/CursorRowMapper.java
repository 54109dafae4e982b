/*
 * Turns rows of a recent-history cursor into RecentHistoryItem objects. bindColumns looks up each
 * column's index once, and mapRow then reads every row through those cached positions. It also
 * derives a relative read-time label and a flag for force-used sources.
 */
package zalsavel;

import android.database.Cursor;

/**
 * Maps one cursor row to a RecentHistoryItem, using column indices cached by bindColumns.
 */
public final class CursorRowMapper implements SourceCursorAdapter.RowMapper {
    /**
     * Set by bindColumns. getColumnIndex returns -1 for any column the cursor lacks.
     */
    private int currentPageIndex;
    private int oidIndex;
    private int idIndex;
    private int sourceIdIndex;
    private int mangaNameIndex;
    private int readTimeIndex;
    private int chapNameIndex;
    private int chapIdIndex;

    @Override
    public final Object mapRow(Cursor cursor) {
        return buildHistoryItem(cursor);
    }

    @Override
    public final void bindColumns(Cursor cursor) {
        // Must run on each new cursor before mapRow, because buildHistoryItem reads only these
        // cached indices.
        this.idIndex = cursor.getColumnIndex("_id");
        this.sourceIdIndex = cursor.getColumnIndex("source_id");
        this.mangaNameIndex = cursor.getColumnIndex("manga_name");
        this.chapNameIndex = cursor.getColumnIndex("chap_name");
        this.readTimeIndex = cursor.getColumnIndex("read_time");
        this.chapIdIndex = cursor.getColumnIndex("chap_id");
        this.currentPageIndex = cursor.getColumnIndex("current_page");
        this.oidIndex = cursor.getColumnIndex("oid");
    }

    private RecentHistoryItem buildHistoryItem(Cursor cursor) {
        RecentHistoryItem item = new RecentHistoryItem();
        item.setId(cursor.getInt(this.idIndex));
        item.setSourceId(cursor.getInt(this.sourceIdIndex));
        item.setName(cursor.getString(this.mangaNameIndex));
        item.chapId = cursor.getInt(this.chapIdIndex);
        item.chapName = cursor.getString(this.chapNameIndex);
        // If the oid read throws, oid is left null and the rest of the row is still built.
        try {
            item.oid = cursor.getString(oidIndex);
        } catch (Exception e) {
            item.oid = null;
        }
        item.currentPage = cursor.getInt(this.currentPageIndex);
        // Elapsed milliseconds since read_time. For example, a row read 90000 ms ago gives 90000,
        // and dividing by 1000 passes 90 seconds to timeAgo.
        long ago = System.currentTimeMillis() - cursor.getLong(readTimeIndex);
        item.timeAgoText = DateTimeUtils.timeAgo(Injector.INSTANCE.appComponent.context(), ago / 1000L);
        item.flagged = ForceUsedDialogs.isForceUsedSource(item.getSourceId());
        return item;
    }
}
