package zalsavel;

import android.database.Cursor;

import java.util.List;
import io.reactivex.functions.BiFunction;

final class CursorListMerger implements BiFunction {
  private final int mangaId;

  public CursorListMerger(int mangaId) {
    this.mangaId = mangaId;
  }

  /**
   * The first argument must be a Cursor and the second a List, or the casts throw.
   */
  @Override
  public Object apply(Object t1, Object t2) {
    return DownloadRepositoryImpl.toDownloadChapters(mangaId, (Cursor) t1, (List) t2);
  }
}
