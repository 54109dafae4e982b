package zalsavel;

import java.util.List;

/**
 * Exposes a list of title strings and a list of integer ids.
 */
public interface ListSource {
    List<String> getTitles();

    List<Integer> getIds();
}
