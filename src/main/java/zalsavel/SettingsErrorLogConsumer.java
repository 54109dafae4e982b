/*
 * Shared stateless RxJava consumer that casts each value to Throwable and passes it to
 * SettingsFragment.logError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsErrorLogConsumer implements Consumer {
    public static final SettingsErrorLogConsumer instance = new SettingsErrorLogConsumer();

    @Override
    public final void accept(Object o) {
        SettingsFragment.logError((Throwable) o);
    }
}
