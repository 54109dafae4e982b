package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Logs the outcome of a settings pull.
 */
final class PullSettingsConsumer implements Consumer<Boolean> {
    static final PullSettingsConsumer INSTANCE = new PullSettingsConsumer();

    @Override
    public void accept(Boolean result) {
        SettingSyncRepository.onApplyDone(result);
    }
}
