package zalsavel;

/**
 * Kind of a chapter row on the title page; it picks the row's background shape.
 */
public enum ChapterStatus {
    UP_NEXT,
    NEW_CHAPTER,
    COMING_SOON
}
