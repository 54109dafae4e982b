/*
 * Error-recovery function for an Observable chain. A SyncApiException is answered with a fresh
 * create-history request for the cached recent manga at index, through
 * RecentSyncManager.loadRecentManga; any other throwable is rethrown, so the stream still fails.
 */
package zalsavel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class LoadRecentOnApiErrorMapper implements Function<Throwable, Observable> {
    final RecentSyncManager manager;
    final int index;


    @Override
    public Observable apply(Throwable it) {
        try {
            // Throwing here sends non-API errors straight to the catch, which passes them on
            // unchanged instead of wrapping them.
            if (!(it instanceof SyncApiException)) {
                throw it;
            }

            return RecentSyncManager.loadRecentManga(manager, index);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public LoadRecentOnApiErrorMapper(RecentSyncManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so a checked exception leaves apply even
        // though apply declares none.
        throw (T) thrown;
    }
}
