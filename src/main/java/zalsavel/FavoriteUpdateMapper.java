/*
 * Turns rows of a favorite-updates cursor into FavoriteUpdateItem objects. bindColumns looks up
 * each column index by name and caches it, and mapRow reads the current row through those cached
 * indexes. bindColumns must therefore run on a cursor before mapRow is used on it; otherwise every
 * index is still 0 and every read hits the first column.
 */
package zalsavel;

import android.database.Cursor;

public final class FavoriteUpdateMapper implements SourceCursorAdapter.RowMapper
{
    /**
     * These column indexes are filled by bindColumns and belong to the cursor last bound.
     */
    private int idColumn;
    private int newChaptersColumn;
    private int nameColumn;
    private int sourceIdColumn;
    private int authorColumn;
    private int sourceNameColumn;
    private int abbrColumn;
    
    @Override
    public final Object mapRow(final Cursor cursor) {
        // This reads only the row the cursor currently points at and does not move the cursor.
        final FavoriteUpdateItem item = new FavoriteUpdateItem();
        item.setId(cursor.getInt(this.idColumn));
        item.setSourceId(cursor.getInt(this.sourceIdColumn));
        item.setName(cursor.getString(this.nameColumn));
        item.newChapterCount = cursor.getInt(this.newChaptersColumn);
        item.author = cursor.getString(this.authorColumn);
        item.sourceName = cursor.getString(this.sourceNameColumn);
        item.abbr = cursor.getString(this.abbrColumn);
        return item;
    }
    
    @Override
    public final void bindColumns(final Cursor cursor) {
        // getColumnIndex returns -1 for a name the query did not return, so every column name here
        // must match the query's column names exactly.
        this.idColumn = cursor.getColumnIndex("_id");
        this.sourceIdColumn = cursor.getColumnIndex("source_id");
        this.nameColumn = cursor.getColumnIndex("manga_name");
        this.authorColumn = cursor.getColumnIndex("author");
        this.newChaptersColumn = cursor.getColumnIndex("num_new_chapters");
        this.sourceNameColumn = cursor.getColumnIndex("sourceName");
        this.abbrColumn = cursor.getColumnIndex("abbr");
    }
}
