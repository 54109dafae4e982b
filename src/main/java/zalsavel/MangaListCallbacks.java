package zalsavel;

import java.util.List;

/**
 * Callback interfaces for a manga list: a per-index selection query, sync start and result
 * notices, and list events covering selection mode, refresh, changes, and adding or removing a
 * MangaSelection.
 */
public interface MangaListCallbacks {

  public interface SelectionPredicate {
    boolean isSelected(int index);
  }

  interface SyncListener {
    void onSyncStart();

    void onSyncResult(List<Integer> list1, List<Integer> list2);
  }

  interface MangaListListener {
    boolean isSelectionMode();

    boolean isAllSelected();

    void onRefresh();

    void onItemSelected(int position);

    void onChanged(List<Integer> list1, List<Integer> list2);

    void onAdd(MangaSelection selection);

    void onRemove(MangaSelection selection);
  }
}
