/*
 * Callable that returns whatever SettingsFragment.loadSettings yields for the captured fragment,
 * so the load runs only when call is invoked, not at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

import java.util.concurrent.Callable;

public final class SettingsFragmentCallable implements Callable {
    private final SettingsFragment fragment;

    public SettingsFragmentCallable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        return SettingsFragment.loadSettings(fragment);
    }
}
