/*
 * Declares string normalizing, formatting of an int range, and slicing a list between start and
 * end.
 */
package zalsavel;

import java.util.List;

public interface TextTransformer {
    String normalize(String arg);

    String formatRange(int start, int end);

    List<String> slice(List<String> data, int start, int end);
}
