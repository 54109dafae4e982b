/*
 * Row data for one downloading manga: ids, source, title, page counts, progress, a numeric status
 * and a failure flag. DownloadViewHolder reads it to choose text, badge and menu entries.
 */
package zalsavel;

public final class MangaDownloadItem implements MangaItem {
  public int mangaId;
  public int chapterId;
  public String sourceName;
  public int pageTotal;
  public int downloadedCount;
  public int progress;
  public int status;
  public String mangaTitle;
  public boolean failed;

  /**
   * mangaTitle comes before pageTotal in the parameters, unlike the field order.
   */
  public MangaDownloadItem(int mangaId, int chapterId, String sourceName, String mangaTitle, int pageTotal, int downloadedCount, int progress, int status, boolean failed) {
    this.mangaId = mangaId;
    this.chapterId = chapterId;
    this.sourceName = sourceName;
    this.pageTotal = pageTotal;
    this.downloadedCount = downloadedCount;
    this.progress = progress;
    this.status = status;
    this.mangaTitle = mangaTitle;
    this.failed = failed;
  }

  /**
   * Leaves every field at 0, null or false.
   */
  public MangaDownloadItem() {
  }
}
