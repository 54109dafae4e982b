/*
 * Stateless Function, shared through INSTANCE, that casts its input to List and returns what a
 * static MangaListPresenter helper makes of it.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

final class CursorIdMapper implements Function {
  public static final CursorIdMapper INSTANCE = new CursorIdMapper();

  public CursorIdMapper() {
  }

  @Override
  public Object apply(Object t) {
    return MangaListPresenter.access$5100((List) t);
  }
}
