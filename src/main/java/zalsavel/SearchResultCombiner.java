/*
 * Shared combiner with no state. EditResultMapper uses it as its zip function to pair a manga list
 * with its built items in a DownloadListResult.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.BiFunction;

final class SearchResultCombiner implements BiFunction {

    public static final SearchResultCombiner INSTANCE = new SearchResultCombiner();

    public SearchResultCombiner() {}

    @Override
    public final Object apply(Object localItems, Object mangaItems) {
        return new DownloadListResult((List) localItems, (List) mangaItems);
    }
}
