/*
 * Accessor interface handing out thirteen repositories, one getter per repository type.
 * Implementations choose whether repeated calls share objects.
 */
package zalsavel;

public interface RepositoryProvider {

    SeriesRepository getSeriesRepository();

    UserRepository getUserRepository();

    NoticeRepository getNoticeRepository();

    FavoriteRepository getFavoriteRepository();

    UpdateRepository getUpdateRepository();

    CoverRepository getCoverRepository();

    TagRepository getTagRepository();

    RankRepository getRankRepository();

    AuthorRepository getAuthorRepository();

    GenreRepository getGenreRepository();

    PageRepository getPageRepository();

    SearchRepository getSearchRepository();

    HistoryRepository getHistoryRepositoryPlaceholder();

}
