package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Genre;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The catalog content the app keeps in step with the server at start: the list of genres, and the
 * push subscriptions of the favorite titles (one topic per title oid).
 */
public final class ContentRepository {
    private static final Logger logger = Logger.builder().tag("ContentRepository").build();

    /**
     * The genres from the server, fetched when subscribed.
     */
    public Observable<List<Genre>> fetchGenres() {
        return Observable.fromCallable(new Callable<List<Genre>>() {
            @Override
            public List<Genre> call() throws Exception {
                return MangaRockApiProvider.get().getGenres();
            }
        });
    }

    /**
     * Subscribes the device to the push topics of all favorite titles (their oids) and, once they
     * are queued, marks the migration done ("migrate-favorite-push-notification-v2"). A failure is
     * logged and leaves the flag unset, so the next start tries again.
     */
    public void migrateFavoritePushNotifications() {
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> oids = new ArrayList<>();
                DatabaseHelper database = Injector.instance.provide(DatabaseHelper.class);
                for (Favorite favorite : database.getDao(Favorite.class).queryForAll()) {
                    if (favorite.getMangaOid() != null) {
                        oids.add(favorite.getMangaOid());
                    }
                }
                return oids;
            }
        }).flatMap(new io.reactivex.functions.Function<List<String>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(List<String> oids) {
                return PushServices.subscriptionManager().subscribeTopicsAsync(oids);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean queued) {
                if (Boolean.TRUE.equals(queued)) {
                    AppPreferences.putBoolean("migrate-favorite-push-notification-v2", true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                logger.exception(error, "migrate favorite push notifications");
            }
        });
    }
}
