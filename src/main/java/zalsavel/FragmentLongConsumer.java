/*
 * RxJava consumer that reads each value as a Number and passes its longValue to
 * SettingsFragment.applyLong, so Integer and Long emissions both work; fractions are truncated.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class FragmentLongConsumer implements Consumer {
    private final SettingsFragment fragment;

    public FragmentLongConsumer(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        SettingsFragment.applyLong(fragment, ((Number) o).longValue());
    }
}
