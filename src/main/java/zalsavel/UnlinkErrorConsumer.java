/*
 * Shared stateless RxJava consumer that casts each value to Throwable and passes it to
 * SettingsFragment.handleUnlinkError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class UnlinkErrorConsumer implements Consumer {
    public static final UnlinkErrorConsumer instance = new UnlinkErrorConsumer();

    @Override
    public final void accept(Object o) {
        SettingsFragment.handleUnlinkError((Throwable) o);
    }
}
