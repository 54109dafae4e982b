/*
 * Adapts DownloadRepositoryImpl.toEmptyMangaItems to an RxJava Function; apply casts its argument
 * to Cursor, so any other input throws ClassCastException.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class EmptyMangaCursorMapper implements Function {
  public static final EmptyMangaCursorMapper INSTANCE = new EmptyMangaCursorMapper();

  public EmptyMangaCursorMapper() {
  }

  @Override
  public Object apply(Object t) {
    return DownloadRepositoryImpl.toEmptyMangaItems((Cursor) t);
  }
}
