/*
 * Accessor interface for seven app objects; the return types tell what each gives, e.g.
 * getPreferenceStore yields a MangaRepository and getSettingsCache the CacheServices hub.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

public interface AppStoreProvider {

    LocalMangaStore getMangaStore();

    BookmarkStore getBookmarkStore();

    ReaderStore getReaderStore();

    UserStore getUserStore();

    MangaRepository getPreferenceStore();

    CacheServices getSettingsCache();

    AppRepositoryManager getRepositoryManager();

}
