package zalsavel;

/**
 * cacheWeight already includes the factor 100 and progressWeight, so only the localProgress /
 * total fraction is applied here.
 */
final class LocalCacheProgressListener implements MangaDataStore.IntPairListener {
    final LocalCacheSaver parent;
    /** How many items were reported saved so far; each call adds only the new ones. */
    private int reported;

    @Override
    public final void onUpdate(int localProgress, int total) {
        int saved = localProgress - this.reported;
        this.reported = localProgress;
        this.parent.parent.parent.favoriteManager.syncHandler
                .addProgress((double) saved * this.parent.cacheWeight.element / (double) total);
    }

    LocalCacheProgressListener(LocalCacheSaver o) {
        this.parent = o;
    }
}
