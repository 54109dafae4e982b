package zalsavel;

import java.util.List;

/**
 * The rows above a list: the rows of their own (promotion, update summary) and the line with the
 * number of titles and the sort order, whose tap asks for another order.
 */
public final class HeaderPresenter {
    private HeaderPresenter() {
    }

    public interface Callback {
        List<HeaderItem> buildDisplayItems(List<MangaGroupItem> groups);

        HeaderInfo createHeaderInfo(int count);

        void onSortClick();
    }
}
