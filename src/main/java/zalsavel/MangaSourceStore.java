package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.List;
import java.util.Map;

public interface MangaSourceStore {
   /**
    * getSource answers directly, while loadSource returns a result of the same type through caE.
    */
   MangaSource getSource(int sourceId);

   caE<Map<String, List<MangaSource>>> loadGroupedSources(String query);

   caE<List<MangaSource>> searchSources(String query);

   caE<List<MangaSource>> loadSources(String query);

   /**
    * sourceIds is an array, unlike the single sourceId taken elsewhere.
    */
   caE<String> loadSourceText(int[] sourceIds, String value);

   caE<MangaSource> loadSource(int sourceId);

   caE<MangaSource> loadDefaultSource();

   caE<List<MangaSource>> findSources(String query);

   caE<String> loadSourceName(int sourceId);

   /**
    * removeSourceItems and addSourceItems take the same arguments in the same order.
    */
   caE<Boolean> removeSourceItems(int sourceId, int value, List<String> items);

   caE<Boolean> addSourceItems(int sourceId, int value, List<String> items);
}
