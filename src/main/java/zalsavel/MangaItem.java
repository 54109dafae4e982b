/*
 * Marker interface with no methods, implemented by MangaDownloadItem and EmptyMangaItem so both
 * can be typed as MangaItem.
 */
package zalsavel;

public interface MangaItem {
}
