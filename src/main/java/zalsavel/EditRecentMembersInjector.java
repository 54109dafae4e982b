package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Dagger members injector for EditRecentPresenter. It sets the presenter's mSyncConfig field from
 * a provider.
 */
public final class EditRecentMembersInjector implements MembersInjector {
  private Provider<SyncDefaultsProvider> syncConfigProvider;

  public EditRecentMembersInjector(Provider<SyncDefaultsProvider> syncConfigProvider) {
    this.syncConfigProvider = syncConfigProvider;
  }

  /**
   * Static form for callers that already hold a SyncDefaultsProvider instead of a Provider.
   */
  public static void injectSyncConfig(EditRecentPresenter presenter, SyncDefaultsProvider mSyncConfig) {
    presenter.mSyncConfig = mSyncConfig;
  }

  /**
   * Requests a fresh value from the provider on each injection.
   */
  @Override
  public final void injectMembers(Object obj) {
    ((EditRecentPresenter) obj).mSyncConfig = syncConfigProvider.get();
  }
}
