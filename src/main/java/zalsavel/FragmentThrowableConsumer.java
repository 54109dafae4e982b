/*
 * RxJava consumer that casts each value to Throwable and hands it, with the captured
 * SettingsFragment, to SettingsFragment.handleError; other types throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class FragmentThrowableConsumer implements Consumer {
    private final SettingsFragment fragment;

    public FragmentThrowableConsumer(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        SettingsFragment.handleError(fragment, (Throwable) o);
    }
}
