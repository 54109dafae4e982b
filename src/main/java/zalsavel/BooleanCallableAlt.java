/*
 * Wraps a DownloadRepositoryImpl.applyAutoDelete call with a fixed repository and flag. The call
 * runs only when call() is invoked, and its result comes back untyped as Object.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class BooleanCallableAlt implements Callable {
  private final DownloadRepositoryImpl repository;
  private final boolean flag;

  public BooleanCallableAlt(DownloadRepositoryImpl repository, boolean flag) {
    this.repository = repository;
    this.flag = flag;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.applyAutoDelete(repository, flag);
  }
}
