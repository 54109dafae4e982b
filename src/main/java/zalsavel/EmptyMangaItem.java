/*
 * MangaItem with no fields; only its type sets it apart from other items.
 */
package zalsavel;

public final class EmptyMangaItem implements MangaItem {
}
