/*
 * Holds a section id, a title and two lists of series. The constructor stores its list in
 * alternateItems and leaves items unset.
 */
package zalsavel;

import java.util.List;

public class ForYouSection {
    private int sectionId;
    public String title;
    public List<SeriesItem> alternateItems;
    public List<SeriesItem> items;

    public ForYouSection(int id, String title, List<SeriesItem> items) {
        sectionId = id;
        this.title = title;
        alternateItems = items;
    }
}
