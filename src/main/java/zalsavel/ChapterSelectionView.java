/*
 * Operations for querying and changing a chapter list's selection mode and selected count.
 */
package zalsavel;

public interface ChapterSelectionView {

    void clearSelection();

    boolean isSelectionActive();

    int getSelectedCount();

    void setSelectionActive(boolean activated);

    void refreshSelection();
}
