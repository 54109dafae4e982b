package zalsavel;

/**
 * cacheWeight already includes the factor 100 and progressWeight, so only the localProgress /
 * total fraction is applied here.
 */
final class LocalCacheProgressListener implements MangaDataStore.IntPairListener {
    final LocalCacheSaver parent;

    @Override
    public final void reportProgress(int total, int localProgress) {
        this.parent.parent.parent.favoriteManager.syncHandler
                .addProgress((double) localProgress * this.parent.cacheWeight.element / (double) total);
    }

    LocalCacheProgressListener(LocalCacheSaver o) {
        this.parent = o;
    }
}
