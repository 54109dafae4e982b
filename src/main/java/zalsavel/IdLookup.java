/*
 * Declares batch lookups from integer IDs to names and from names back to IDs; either call may
 * throw any Exception.
 */
package zalsavel;

import java.util.List;
import java.util.Map;

public interface IdLookup {
    Map<Integer, String> fetchNamesByIds(List<Integer> list) throws Exception;

    Map<String, Integer> fetchIdsByNames(List<String> list) throws Exception;
}
