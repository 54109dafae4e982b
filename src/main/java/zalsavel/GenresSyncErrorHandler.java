package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Logs the daily genre sync that failed.
 */
final class GenresSyncErrorHandler implements Consumer<Throwable> {
    public static final GenresSyncErrorHandler instance = new GenresSyncErrorHandler();

    @Override
    public void accept(Throwable value) {
        AppInitializer.onGenresSyncFailed(value);
    }
}
