/*
 * Dagger members injector for DownloadNotifierImpl. injectMembers sets its mGson field to whatever
 * the Gson provider returns at that moment, and the static injectMGson sets the same field to a
 * given instance.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.notifications.DownloadNotifierImpl;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DownloadNotifierMembersInjector implements MembersInjector {
  private Provider<Gson> gsonProvider;

  public DownloadNotifierMembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    ((DownloadNotifierImpl)o).mGson = gsonProvider.get();
  }

  public static void injectMGson(DownloadNotifierImpl impl, Gson mGson) {
    impl.mGson = mGson;
  }
}
