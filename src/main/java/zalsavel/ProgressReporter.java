/*
 * Turns the cumulative saved counts from syncData into increments. Example: with progressWeight
 * 0.4 and total 1000, reports of 200 and then 500 add 8 and then 12. A full save adds 40, which is
 * 100 times progressWeight.
 */
package zalsavel;

final class ProgressReporter implements MangaDataStore.IntPairListener {
    final RemoteUpdatedAtMapper parent;
    /** How many items were reported saved so far; each call adds only the new ones. */
    private int reported;

    @Override
    public final void onUpdate(int savedCount, int total) {
        int localProgress = savedCount - this.reported;
        this.reported = savedCount;
        AppLogger.logger.log(new StringBuilder("INITIAL_SYNC_PROGRESS - FAVORITES: updated progress: ")
                .append(
                        (double) localProgress * this.parent.parent.progressWeight * 100.0 / (double) total
                ).toString(), new Object[0]);
        this.parent.parent.favoriteManager.syncHandler.addProgress(
                (double) localProgress * this.parent.parent.progressWeight * 100.0 / (double) total);
    }

    ProgressReporter(RemoteUpdatedAtMapper o) {
        this.parent = o;
    }
}
