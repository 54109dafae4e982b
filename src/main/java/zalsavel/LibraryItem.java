package zalsavel;

/**
 * One entry of the user's library as the API hands it out (MangaRockApi.getLibraryItem).
 */
public final class LibraryItem {
}
