package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Gives the genres of the lines the states saved in SourceCategoryFilter (the genres chosen at
 * the last Apply); answers whether any saved state was found.
 */
public final class SplitLinesCallable implements Callable<Boolean> {
    private final List<List<FilterGenre>> lines;

    public SplitLinesCallable(List<List<FilterGenre>> lines) {
        this.lines = lines;
    }

    @Override
    public final Boolean call() {
        Map<SourceCategoryMap, Integer> saved = SourceCategoryFilter.getInstance().categoryCounts;
        boolean restored = false;
        if (saved == null || lines == null) {
            return restored;
        }
        for (List<FilterGenre> line : lines) {
            for (FilterGenre genre : line) {
                Integer state = saved.get(genre.category);
                if (state != null && state != 0) {
                    genre.state = state;
                    restored = true;
                }
            }
        }
        return restored;
    }
}
