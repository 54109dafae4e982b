/*
 * Chapter record whose identity is chapterId alone: two instances with the same chapterId are
 * equal and hash alike whatever their other fields, so sets and maps keep one per id. Three
 * constructors fill different fields and leave the rest at 0, null or false.
 */
package zalsavel;

public final class MangaChapter {
  public int chapterIndex;
  public int pageCount;
  public int chapterId;
  public String title;
  public int readPosition;
  public int downloadState;
  public boolean isRead;
  public long updatedTime;
  public String thumbUrl;
  public String subtitle;

  public MangaChapter(int chapterIndex, int pageCount, int chapterId, String title, int readPosition, int downloadState, boolean isRead, long updatedTime) {
    this.chapterIndex = chapterIndex;
    this.pageCount = pageCount;
    this.chapterId = chapterId;
    this.title = title;
    this.readPosition = readPosition;
    this.downloadState = downloadState;
    this.isRead = isRead;
    this.updatedTime = updatedTime;
  }

  /**
   * The argument order differs from the first constructor: pageCount comes first and chapterIndex
   * third. readPosition, downloadState, isRead and subtitle stay unset.
   */
  public MangaChapter(int pageCount, int chapterId, int chapterIndex, String title, String thumbnail, long updatedTime) {
    this.pageCount = pageCount;
    this.chapterId = chapterId;
    this.chapterIndex = chapterIndex;
    this.title = title;
    this.thumbUrl = thumbnail;
    this.updatedTime = updatedTime;
  }

  /**
   * Leaves updatedTime, thumbUrl, readPosition, downloadState and isRead at their defaults.
   */
  public MangaChapter(int pageCount, int chapterId, String title, String subtitle, int chapterIndex) {
    this.pageCount = pageCount;
    this.chapterId = chapterId;
    this.title = title;
    this.subtitle = subtitle;
    this.chapterIndex = chapterIndex;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof MangaChapter && ((MangaChapter) obj).chapterId == this.chapterId;
  }

  @Override
  public int hashCode() {
    // Consistent with equals, which compares only chapterId.
    return chapterId;
  }
}
