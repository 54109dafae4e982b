/*
 * Captures a repository, a mangaId and a DownloadStatus, and passes them to
 * DownloadRepositoryImpl.computeDownloadProgress when call() runs. The status is stored by
 * reference, so changes made before the call are seen.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class IdStatusCallable implements Callable {
  private final DownloadRepositoryImpl repository;
  private final int mangaId;
  private final DownloadStatus status;

  public IdStatusCallable(DownloadRepositoryImpl repository, int mangaId, DownloadStatus status) {
    this.repository = repository;
    this.mangaId = mangaId;
    this.status = status;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.computeDownloadProgress(repository, mangaId, status);
  }
}
