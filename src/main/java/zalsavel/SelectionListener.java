/*
 * Applies a row's selection toggle to its DownloadMainAdapter's selectedIds. It then notifies the
 * adapter's onSelectionChanged callback when one is set.
 */
package zalsavel;

final class SelectionListener implements MangaDownloadViewHolderBinder.ToggleListener {
    private final DownloadMainAdapter adapter;

    public SelectionListener(DownloadMainAdapter downloadMainAdapter) {
        adapter = downloadMainAdapter;
    }

    @Override
    public void onToggle(boolean shouldAdd, int mangaId) {
        if (shouldAdd) {
            BaseItemAdapter baseItemAdapter = adapter;
            // The id is both key and value, so adding it twice leaves one entry.
            baseItemAdapter.selectedIds.put(mangaId, mangaId);
        } else {
            BaseItemAdapter baseItemAdapter2 = adapter;
            // Removing an id that was never selected changes nothing, but the callback below still
            // runs.
            baseItemAdapter2.selectedIds.remove(Integer.valueOf(mangaId));
        }
        if (adapter.onSelectionChanged != null) {
            adapter.onSelectionChanged.run();
        }
    }
}
