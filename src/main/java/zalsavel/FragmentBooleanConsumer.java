/*
 * RxJava consumer that casts each value to Boolean and hands it, together with the captured
 * SettingsFragment, to SettingsFragment.applyBoolean.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class FragmentBooleanConsumer implements Consumer {
    private final SettingsFragment fragment;

    public FragmentBooleanConsumer(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        SettingsFragment.applyBoolean(fragment, (Boolean) o);
    }
}
