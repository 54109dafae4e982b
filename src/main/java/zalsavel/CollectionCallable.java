/*
 * Holds a repository and a collection, and passes both to DownloadRepositoryImpl.deleteMangaIds
 * when call() runs. The collection is stored by reference, so changes made before call() are seen.
 */
package zalsavel;

import java.util.Collection;
import java.util.concurrent.Callable;

final class CollectionCallable implements Callable {
  private final DownloadRepositoryImpl repository;
  private final Collection collection;

  public CollectionCallable(DownloadRepositoryImpl repository, Collection collection) {
    this.repository = repository;
    this.collection = collection;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.deleteMangaIds(repository, collection);
  }
}
