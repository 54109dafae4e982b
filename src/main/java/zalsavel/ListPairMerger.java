/*
 * Stateless BiFunction, shared through INSTANCE, that casts both inputs to List and returns
 * DownloadRepositoryImpl.mergeLists of them in argument order.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.BiFunction;

final class ListPairMerger implements BiFunction {
  public static final ListPairMerger INSTANCE = new ListPairMerger();

  public ListPairMerger() {
  }

  @Override
  public Object apply(Object t1, Object t2) {
    return DownloadRepositoryImpl.mergeLists((List) t1, (List) t2);
  }
}
