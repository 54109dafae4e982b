/*
 * Accessor interface handing out five app-wide objects: the repository manager plus the local,
 * cache and bookmark stores.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

public interface AppComponents2 {

    BaseComponentProvider getSessionStore();

    AppRepositoryManager getRepositoryHelper();

    LocalMangaStore getLocalStore();

    CacheServices getCacheServices();

    BookmarkStore getBookmarkStore();
}
