/*
 * Function that casts its input to Cursor and runs
 * DownloadRepositoryImpl.runUpdateFavoriteNewChapters on it with the captured repository,
 * returning that result. A non-Cursor input throws ClassCastException.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class FavoriteNewChaptersMapper implements Function {
  private final DownloadRepositoryImpl repository;

  public FavoriteNewChaptersMapper(DownloadRepositoryImpl repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object t) {
    return DownloadRepositoryImpl.runUpdateFavoriteNewChapters(repository, (Cursor) t);
  }
}
