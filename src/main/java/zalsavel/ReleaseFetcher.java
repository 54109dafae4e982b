package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Asks the app's server for the newest release of this app (MangaRockApi's release lookup, with this
 * build's version code) and tells the callback whether there is a newer one to offer.
 */
public final class ReleaseFetcher {
    private static final Logger log = Logger.builder().tag("ReleaseFetcher").build();

    private ReleaseFetcher() {
    }

    public interface ReleaseCallback {
        /**
         * A newer release than this build, not hidden; info.enabled marks a required update.
         */
        void onUpdateFound(ReleaseInfo info);

        /**
         * No newer release (or the check failed).
         */
        void onNoUpdate();
    }

    public static void fetchLatest(BaseActivity activity, final ReleaseCallback callback) {
        final int versionCode = AppBootstrap.getVersionCode();
        Observable.fromCallable(new Callable<ReleaseInfo>() {
            @Override
            public ReleaseInfo call() throws Exception {
                ReleaseInfo info = MangaRockApiProvider.get().getChapterInfo(versionCode);
                // An answer without a release means nothing newer (count 0).
                if (info == null) {
                    info = new ReleaseInfo();
                }
                return info;
            }
        })
                .compose(RxComposerHolder.<ReleaseInfo>applySchedulers())
                .subscribe(new Consumer<ReleaseInfo>() {
                    @Override
                    public void accept(ReleaseInfo info) {
                        if (!info.hidden && info.count > versionCode) {
                            callback.onUpdateFound(info);
                        } else {
                            callback.onNoUpdate();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        log.warn(error, "release check failed");
                        callback.onNoUpdate();
                    }
                });
    }
}
