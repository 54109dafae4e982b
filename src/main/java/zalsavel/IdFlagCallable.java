/*
 * Captures a repository, a mangaId and a flag, and passes all three to
 * DownloadRepositoryImpl.setAutoDeleteChapter. The update happens only when the caller invokes
 * call().
 */
package zalsavel;

import java.util.concurrent.Callable;

final class IdFlagCallable implements Callable {
  private final DownloadRepositoryImpl repository;
  private final int mangaId;
  private final boolean flag;

  public IdFlagCallable(DownloadRepositoryImpl repository, int mangaId, boolean flag) {
    this.repository = repository;
    this.mangaId = mangaId;
    this.flag = flag;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.setAutoDeleteChapter(repository, mangaId, flag);
  }
}
