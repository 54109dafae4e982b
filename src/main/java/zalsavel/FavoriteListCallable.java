/*
 * Deferred fetch for the skipCache path: calls fetchFavoriteList with the parent's manager and
 * remoteCount, so its blocking reads run only at subscription.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class FavoriteListCallable implements Callable {
    final InitialSyncStepMapper parent;

    @Override
    public final Object call() {
        return InitialSyncFavoriteManager.fetchFavoriteList(
                this.parent.favoriteManager, this.parent.remoteCount);
    }

    FavoriteListCallable(InitialSyncStepMapper ux) {
        this.parent = ux;
    }
}
