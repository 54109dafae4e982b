package zalsavel;

import java.util.ArrayList;

/**
 * The pages a reader shows, and the changes to them not yet passed on to its list.
 */
public final class ViewerState {
    public final ArrayList<ReaderPage> pages = new ArrayList<>();
    public final ArrayList<PageChange> actions = new ArrayList<>();

    public void reset() {
        pages.clear();
        actions.clear();
    }
}
