/*
 * Singleton comparator that passes the category fields of two filter genres to
 * FilterDialog.compareCategoryNames, so genres sort exactly as that method orders their
 * categories.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import java.util.Comparator;

/**
 * Orders filter genres by their category names (see FilterDialog.compareCategoryNames).
 */
public final class GenreComparator implements Comparator<FilterGenre> {
    public static final GenreComparator INSTANCE = new GenreComparator();

    private GenreComparator() {
    }

    @Override
    public final int compare(FilterGenre o1, FilterGenre o2) {
        return FilterDialog.compareCategoryNames(o1.category, o2.category);
    }
}
