/*
 * Stateless Function, shared through INSTANCE, that casts its input to Cursor and passes it to a
 * static DownloadRepositoryImpl helper, returning that helper's result.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorCountMapper implements Function {
  public static final CursorCountMapper INSTANCE = new CursorCountMapper();

  public CursorCountMapper() {
  }

  @Override
  public Object apply(Object t1) {
    return DownloadRepositoryImpl.access$5300((Cursor) t1);
  }
}
