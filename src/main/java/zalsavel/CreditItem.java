package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * The credit pages of a chapter (the scan group's pages), shown on the chapter's end page.
 */
public final class CreditItem extends Model {
    public final List<ChapterPage> pages;

    public CreditItem(ArrayList<ChapterPage> pages) {
        this.pages = pages;
    }
}
