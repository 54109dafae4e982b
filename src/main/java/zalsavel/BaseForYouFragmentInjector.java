/*
 * Fills the five repository fields of a BaseForYouFragment through Dagger's MembersInjector
 * contract. The constructor only stores one Provider per field. injectMembers casts the target and
 * calls get() on each provider in field order. The static setters assign a single field directly,
 * for callers that already hold the value and need no provider.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class BaseForYouFragmentInjector implements MembersInjector {
  private Provider<SocialAuthService> accountRepositoryProvider;
  private Provider<FeaturedMangaStore> featuredRepositoryProvider;
  private Provider<MangaDataStore> mangaRepositoryProvider;
  private Provider<FeatureFlagService> appConfigRepositoryProvider;
  private Provider<TargetedMangaStore> targetedRepositoryProvider;

  /**
   * Providers are kept unresolved, so no dependency is obtained until injectMembers runs.
   */
  public BaseForYouFragmentInjector(Provider<SocialAuthService> accountRepositoryProvider, Provider<FeaturedMangaStore> featuredRepositoryProvider, Provider<MangaDataStore> mangaRepositoryProvider, Provider<FeatureFlagService> appConfigRepositoryProvider, Provider<TargetedMangaStore> targetedRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.featuredRepositoryProvider = featuredRepositoryProvider;
    this.mangaRepositoryProvider = mangaRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.targetedRepositoryProvider = targetedRepositoryProvider;
  }

  /**
   * The argument must be a BaseForYouFragment, or the cast throws ClassCastException. Each get()
   * is called once per injection, so the binding's scope decides whether a value is shared across
   * fragments.
   */
  @Override
  public void injectMembers(Object object) {
    BaseForYouFragment instance = (BaseForYouFragment) object;
    instance.mAccountRepository = accountRepositoryProvider.get();
    instance.mFeaturedRepository = featuredRepositoryProvider.get();
    instance.mMangaRepository = mangaRepositoryProvider.get();
    instance.mAppConfigRepository = appConfigRepositoryProvider.get();
    instance.mTargetedRepository = targetedRepositoryProvider.get();
  }

  /**
   * Writes one field and does not touch the providers, so the other four fields keep whatever they
   * already hold.
   */
  public static void setAccountRepository(
      BaseForYouFragment instance, SocialAuthService accountRepository) {
    instance.mAccountRepository = accountRepository;
  }

  public static void setFeaturedRepository(
      BaseForYouFragment instance, FeaturedMangaStore featuredRepository) {
    instance.mFeaturedRepository = featuredRepository;
  }

  public static void setMangaRepository(
      BaseForYouFragment instance, MangaDataStore mangaRepository) {
    instance.mMangaRepository = mangaRepository;
  }

  public static void setAppConfigRepository(
      BaseForYouFragment instance, FeatureFlagService appConfigRepository) {
    instance.mAppConfigRepository = appConfigRepository;
  }

  public static void setTargetedRepository(
      BaseForYouFragment instance, TargetedMangaStore targetedRepository) {
    instance.mTargetedRepository = targetedRepository;
  }
}
