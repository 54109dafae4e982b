/*
 * Pairs a series item with a callback, so that handing the item to the callback can run later as a
 * plain Runnable.
 */
package zalsavel;

final class MangaClickRunnable implements Runnable {

    private final MangaStripAdapter.MangaStripViewHolder.ItemCallback callback;
    private final SeriesItem item;

    public MangaClickRunnable(final MangaStripAdapter.MangaStripViewHolder.ItemCallback callback, final SeriesItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void run() {
        callback.handleItem(item);
    }
}
