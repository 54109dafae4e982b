/*
 * A Dagger members injector that sets the rxPreferences field of an RxViewerSettings, either from
 * its provider in injectMembers or directly through the static helper.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class RxViewerSettingsInjector implements MembersInjector
{
  private Provider<RxPreferences> rxPreferencesProvider;

  @Override
  public final void injectMembers(Object instance)
  {
    ((RxViewerSettings) instance).rxPreferences = rxPreferencesProvider.get();
  }

  public static void injectRxPreferences(RxViewerSettings instance, RxPreferences rxPreferences)
  {
    instance.rxPreferences = rxPreferences;
  }
}
