/*
 * Groups accessors for the manga chapter cache, the remote config cache and the manga DAO.
 */
package zalsavel;

public interface DataComponent {
    MangaCache getMangaCache();

    RemoteCache getConfig();

    MangaDao getMangaDao();
}
