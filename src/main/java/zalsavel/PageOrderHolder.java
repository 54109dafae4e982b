/*
 * Mutable wrapper that keeps a reference to a list of page integers.
 */
package zalsavel;

import java.util.List;

public class PageOrderHolder {
    public List<Integer> pages;

    public PageOrderHolder(List<Integer> value) {
        pages = value;
    }
}
