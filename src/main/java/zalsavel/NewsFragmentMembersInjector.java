/*
 * Dagger members injector that fills a news fragment's announcement repository field from a
 * provider.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class NewsFragmentMembersInjector implements MembersInjector<NewsFragment> {
    private Provider<UserDataService> announcementRepositoryProvider;

    public NewsFragmentMembersInjector(Provider<UserDataService> announcementRepositoryProvider) {
        this.announcementRepositoryProvider = announcementRepositoryProvider;
    }

    /**
     * This static form sets the field from a value the caller already holds, without using the
     * provider.
     */
    public static void injectAnnouncementRepository(NewsFragment instance, UserDataService announcementRepository) {
        instance.mAnnouncementRepository = announcementRepository;
    }

    @Override
    public final void injectMembers(NewsFragment instance) {
        // The provider is asked on every injection. Whether it returns a fresh instance or a
        // shared one depends on its binding.
        instance.mAnnouncementRepository = this.announcementRepositoryProvider.get();
    }
}
