/*
 * Supplies a filter criteria object along with a list of integer ids and a list of names.
 */
package zalsavel;

import java.util.List;

public interface FilterSource {
    FilterCriteria getFilter();

    List<Integer> getIds();

    List<String> getNames();
}
