/*
 * Filters a collection of strings in place by regular expressions, keeping or dropping each
 * element that fully matches at least one pattern. Each pattern is compiled again on every call
 * and tested against every element.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public final class RegexFilters
{
    public static void retainAll(Collection<String> input, String... filters)
    {
        retainMatching(input, Arrays.asList(filters));
    }

    private static void retainMatching(Collection<String> input,
            Collection<String> filters)
    {
        // With no filters the input is left unchanged; without this return, retainAll with an
        // empty list would empty it.
        if (filters.isEmpty()) {
            return;
        }
        // An element matching several filters is added once per match. retainAll only tests
        // membership, so the duplicates do no harm.
        List<String> matching = new ArrayList<>(input.size());

        for (String filter : filters) {
            Pattern pattern = Pattern.compile(filter);
            for (String actualName : input) {
                // matches requires the whole string to match, so "a.*" keeps "abc" while "b" does
                // not.
                if (pattern.matcher(actualName).matches()) {
                    matching.add(actualName);
                }
            }
        }
        input.retainAll(matching);
    }

    public static void removeAll(Collection<String> input, String... filters)
    {
        removeMatching(input, Arrays.asList(filters));
    }

    private static void removeMatching(Collection<String> input,
            Collection<String> filters)
    {
        // There is no empty check here: with no filters this list stays empty and removeAll
        // removes nothing. An invalid pattern throws before the input is changed.
        List<String> matching = new ArrayList<>(input.size());

        for (String filter : filters) {
            Pattern pattern = Pattern.compile(filter);
            for (String actualName : input) {
                if (pattern.matcher(actualName).matches()) {
                    matching.add(actualName);
                }
            }
        }
        input.removeAll(matching);
    }
}
