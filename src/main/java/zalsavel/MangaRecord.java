package zalsavel;

/**
 * A row of a chapter list, known by its chapter id.
 */
public interface MangaRecord {
    int getChapterId();
}
