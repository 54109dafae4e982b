package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of list items held in a list (the chapters of a title, the downloaded chapters of a
 * title, filtered entries ...). readItems are the items of the group already dealt with, counted
 * off where only the rest matter.
 */
public class MangaGroupHolder<T> implements MangaGroupItem {
    public final List<T> items;
    public final List<T> readItems = new ArrayList<>();

    public MangaGroupHolder(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
}
