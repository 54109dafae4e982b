package zalsavel;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of list items backed by a cursor: each row is turned into an item by the row mapper the
 * first time it is asked for, and kept. headers holds the rows of the group that are not cursor
 * rows (they are counted by the list but are not items of the cursor).
 */
public class SourceCursorAdapter<T> implements MangaGroupItem {
    public final Cursor cursor;
    public final List<Object> headers = new ArrayList<>();
    public final Listener listener;
    private final RowMapper mapper;
    private final SparseArray<T> items = new SparseArray<>();

    public SourceCursorAdapter(Cursor cursor, RowMapper mapper, Listener listener) {
        this.cursor = cursor;
        this.mapper = mapper;
        this.listener = listener;
        mapper.bindColumns(cursor);
    }

    @Override
    public int getCount() {
        return cursor.getCount() + headers.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized T getItem(int position) {
        T item = items.get(position);
        if (item == null && cursor.moveToPosition(position)) {
            item = (T) mapper.mapRow(cursor);
            items.put(position, item);
        }
        return item;
    }

    /**
     * Reads one cursor row into an item. bindColumns runs once per cursor, before any mapRow.
     */
    public interface RowMapper {
        Object mapRow(Cursor cursor);

        void bindColumns(Cursor cursor);
    }

    /**
     * Told when the user taps an item of the group.
     */
    public interface Listener {
        void onItemClick(Object item, int position);
    }

    public interface Observer extends Listener {
    }

    public interface ItemListener extends Listener {
    }

    public interface Callback extends Listener {
    }
}
