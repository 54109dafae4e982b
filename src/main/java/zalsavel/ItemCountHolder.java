package zalsavel;

public final class ItemCountHolder implements MangaRecord {
  public MangaChapter data;

  public ItemCountHolder(MangaChapter data) {
    this.data = data;
  }

  /**
   * Reports the wrapped chapter's chapterId; data must be non-null.
   */
  @Override public int getChapterId() {
    return data.chapterId;
  }
}
