/*
 * Shared stateless RxJava consumer that casts each value to Boolean and passes it to
 * SettingsFragment.onBooleanResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsBooleanConsumer implements Consumer {
    public static final SettingsBooleanConsumer instance = new SettingsBooleanConsumer();

    @Override
    public final void accept(Object o) {
        SettingsFragment.onBooleanResult((Boolean) o);
    }
}
