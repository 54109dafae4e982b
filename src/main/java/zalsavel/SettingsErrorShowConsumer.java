/*
 * Shared stateless RxJava consumer that casts each value to Throwable and passes it to
 * SettingsFragment.showError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsErrorShowConsumer implements Consumer {
    public static final SettingsErrorShowConsumer instance = new SettingsErrorShowConsumer();

    @Override
    public final void accept(Object o) {
        SettingsFragment.showError((Throwable) o);
    }
}
