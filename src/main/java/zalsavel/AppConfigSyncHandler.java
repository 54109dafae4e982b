package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Reports a finished app config sync to its AppConfigSync.
 */
final class AppConfigSyncHandler implements Consumer<Boolean> {
    private final AppConfigSync configSync;

    AppConfigSyncHandler(AppConfigSync configSync) {
        this.configSync = configSync;
    }

    @Override
    public void accept(Boolean synced) {
        configSync.onSynced(synced);
    }
}
