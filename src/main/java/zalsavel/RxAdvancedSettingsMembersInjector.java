/*
 * Dagger members injector that fills an RxAdvancedSettings field with a value from an
 * RxPreferences provider, fetched anew on each injection.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.settings.RxAdvancedSettings;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class RxAdvancedSettingsMembersInjector implements MembersInjector {

    private Provider<RxPreferences> rxPreferencesProvider;

    @Override
    public final void injectMembers(Object instance) {
        // The unchecked cast throws ClassCastException for any other instance type.
        injectRxPreferences((RxAdvancedSettings) instance, rxPreferencesProvider.get());
    }

    public static void injectRxPreferences(RxAdvancedSettings instance, RxPreferences rxPreferences) {
        instance.rxPreferences = rxPreferences;
    }
}
