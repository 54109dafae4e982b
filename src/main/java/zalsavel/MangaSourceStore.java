/*
 * Declares lookups of MangaSource records by id, by country and by query text, and calls that add
 * or remove lists of strings for a source. Three methods return Flowable, and all but one of the
 * rest return Observable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.List;
import java.util.Map;
import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface MangaSourceStore {
   /**
    * getSource answers directly, while loadSource returns a result of the same type through Observable.
    */
   MangaSource getSource(int sourceId);

   Observable<Map<String, List<MangaSource>>> loadGroupedSources(String query);

   Observable<List<MangaSource>> searchSources(String query);

   Flowable<List<MangaSource>> getSources(String country);

   /**
    * This no-argument overload returns an Observable of single MangaSource values, unlike the
    * country overload, which returns a Flowable of lists.
    */
   Observable<MangaSource> getSources();

   Observable<String> loadSourceText(int[] sourceIds, String value);

   Observable<MangaSource> loadSource(int sourceId);

   Flowable<MangaSource> observeSource(int sourceId);

   Observable<MangaSource> loadDefaultSource();

   Flowable<List<MangaSource>> getSourcesByCountry(String country);

   Observable<String> getSourceName(int sourceId);

   Observable<Boolean> removeSourceItems(int sourceId, int value, List<String> items);

   Observable<Boolean> addSourceItems(int sourceId, int value, List<String> items);
}
