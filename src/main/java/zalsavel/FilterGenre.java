package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One genre of the filter dialog: the source category it stands for, its filter state (0 not
 * used, 1 included, -1 excluded) and the width its toggle takes in a line, in pixels.
 */
public final class FilterGenre {
    public final SourceCategoryMap category;
    public int state;
    public int width;

    public FilterGenre(SourceCategoryMap category) {
        this.category = category;
    }

    /** One genre per category, all unused; none for a null collection. */
    public static List<FilterGenre> toFilterGenres(Collection<SourceCategoryMap> categories) {
        List<FilterGenre> genres = new ArrayList<>();
        if (categories != null) {
            for (SourceCategoryMap category : categories) {
                genres.add(new FilterGenre(category));
            }
        }
        return genres;
    }

    @Override
    public String toString() {
        return category.getCategoryName();
    }
}
