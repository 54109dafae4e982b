package zalsavel;

public final class ItemCountHolder implements MangaRecord {
  public ChapterInfo data;

  public ItemCountHolder(ChapterInfo data) {
    this.data = data;
  }

  /**
   * Reports the wrapped chapterId as the count; data must be non-null.
   */
  @Override public int getCount() {
    return data.chapterId;
  }
}
