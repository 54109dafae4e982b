/*
 * Actions a chapter selection screen offers for selecting all, counts and dismissal.
 */
package zalsavel;

public interface ChapterSelectionController {

    void setAllSelected(boolean b);

    void onSelectionCountChanged(int selected);

    void onSelectionCleared();

    void onDismiss();
}
