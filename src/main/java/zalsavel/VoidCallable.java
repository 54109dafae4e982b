/*
 * Runs DownloadRepositoryImpl.loadAutoDeleteGroups for the captured repository only when call() is
 * invoked, and returns that result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class VoidCallable implements Callable {
  private final DownloadRepositoryImpl repository;

  public VoidCallable(DownloadRepositoryImpl repository) {
    this.repository = repository;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.loadAutoDeleteGroups(repository);
  }
}
