/*
 * Orders download items by name, handing both to DownloadRepositoryImpl.compareByName; a
 * non-MangaDownloadItem argument throws ClassCastException.
 */
package zalsavel;

import java.util.Comparator;

final class MangaNameComparator implements Comparator {
  public static final MangaNameComparator INSTANCE = new MangaNameComparator();

  public MangaNameComparator() {
  }

  @Override
  public int compare(Object first, Object second) {
    return DownloadRepositoryImpl.compareByName((MangaDownloadItem) first, (MangaDownloadItem) second);
  }
}
