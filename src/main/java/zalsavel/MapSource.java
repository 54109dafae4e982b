/*
 * Two ways to get a string-keyed map; only fetchData declares Exception.
 */
package zalsavel;

import java.util.Map;

public interface MapSource {
   Map<String, Object> getData();

   Map<String, Object> fetchData() throws Exception;
}
