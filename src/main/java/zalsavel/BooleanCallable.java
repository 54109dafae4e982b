/*
 * Wraps a DownloadRepositoryImpl.applyAutoDownload call with a fixed repository and flag. The call
 * runs only when call() is invoked, and its result comes back untyped as Object.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class BooleanCallable implements Callable {
  private final DownloadRepositoryImpl repository;
  private final boolean flag;

  public BooleanCallable(DownloadRepositoryImpl repository, boolean flag) {
    this.repository = repository;
    this.flag = flag;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.applyAutoDownload(repository, flag);
  }
}
