/*
 * Kinds of block that a MangaBlock can carry, passed in when the block is built.
 */
package zalsavel;

public enum BlockType {
    HEADER,
    CONTENT_WARNING,
    BROKEN_CHAPTER,
    ALL_INFO,
    CHAPTER,
    RELATED_CONTENT,
    SOURCE_PROMOTION
}
