package zalsavel;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Logs the daily genre sync that succeeded.
 */
final class GenresSyncHandler implements Consumer<List> {
    public static final GenresSyncHandler instance = new GenresSyncHandler();

    @Override
    public void accept(List value) {
        AppInitializer.onGenresSynced(value);
    }
}
