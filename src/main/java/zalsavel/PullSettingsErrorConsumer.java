/*
 * One shared, stateless instance forwards each error of a settings pull to the repository's error
 * handler.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed settings pull.
 */
final class PullSettingsErrorConsumer implements Consumer<Throwable> {
    static final PullSettingsErrorConsumer INSTANCE = new PullSettingsErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        SettingSyncRepository.onApplyError(throwable);
    }
}
