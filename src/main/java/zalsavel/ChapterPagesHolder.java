/*
 * Mutable wrapper that keeps a reference to a list of page integers.
 */
package zalsavel;

import java.util.List;

public class ChapterPagesHolder {
    public List<Integer> pages;

    public ChapterPagesHolder(List<Integer> pageList) {
        pages = pageList;
    }
}
