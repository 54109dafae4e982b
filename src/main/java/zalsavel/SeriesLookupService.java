/*
 * Declares a single search that emits a list of SeriesInfo for a query string and an int array of
 * ids.
 */
package zalsavel;

import java.util.List;
import io.reactivex.Flowable;

public interface SeriesLookupService {
    Flowable<List<SeriesInfo>> lookupSeries(String query, int[] freePriceGroupIds);
}
