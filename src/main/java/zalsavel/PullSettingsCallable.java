package zalsavel;

import java.util.concurrent.Callable;

/**
 * Copies the settings kept in the user's cloud data into the local stores (SettingSyncRepository).
 */
final class PullSettingsCallable implements Callable<Boolean> {
    static final PullSettingsCallable INSTANCE = new PullSettingsCallable();

    @Override
    public Boolean call() {
        return SettingSyncRepository.applySettings();
    }
}
