package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed app config sync to its AppConfigSync.
 */
final class AppConfigSyncErrorHandler implements Consumer<Throwable> {
    private final AppConfigSync configSync;

    AppConfigSyncErrorHandler(AppConfigSync configSync) {
        this.configSync = configSync;
    }

    @Override
    public void accept(Throwable error) {
        configSync.onSyncFailed(error);
    }
}
