package zalsavel;

/**
 * A screen whose list can be sorted: it shows the sort dialog, whose pick goes to its listener.
 */
public interface SortSelector {
    void showSortDialog();

    interface SortSelectionListener extends DialogHelper.SortSelectionListener {
    }
}
