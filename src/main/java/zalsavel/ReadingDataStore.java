/*
 * Saves string-keyed maps, each save returning an int, and reports stored ids, names, size, a
 * SubscriptionStatus and a purchased count.
 */
package zalsavel;

import java.util.List;
import java.util.Map;

public interface ReadingDataStore {
   int saveData(Map<String, Object> data);

   boolean isLoaded(int id) throws Exception;

   boolean hasData();

   int size();

   List<Integer> getIds();

   List<String> getNames();

   SubscriptionStatus getState();

   int getPurchasedCount();

   void clear();
}
