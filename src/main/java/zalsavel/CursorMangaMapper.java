package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorMangaMapper implements Function {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final CursorMangaMapper INSTANCE = new CursorMangaMapper();

  public CursorMangaMapper() {
  }

  @Override
  public Object apply(Object t) {
    return DownloadRepositoryImpl.toDownloadItems((Cursor) t);
  }
}
