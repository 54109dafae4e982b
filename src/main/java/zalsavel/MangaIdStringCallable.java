/*
 * Captures a repository, a mangaId and a source name. call() returns what
 * DownloadRepositoryImpl.queryDownloadedMangas yields for them, so the query runs only then.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class MangaIdStringCallable implements Callable {
  private final DownloadRepositoryImpl repository;
  private final int mangaId;
  private final String sourceName;

  public MangaIdStringCallable(DownloadRepositoryImpl repository, int mangaId, String sourceName) {
    this.repository = repository;
    this.mangaId = mangaId;
    this.sourceName = sourceName;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.queryDownloadedMangas(repository, mangaId, sourceName);
  }
}
