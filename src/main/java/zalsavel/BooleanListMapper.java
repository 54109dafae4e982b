/*
 * Function that casts its input to List and hands it, with the captured flag, to
 * DownloadRepositoryImpl.setAutoDownload. A non-List input throws ClassCastException.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

final class BooleanListMapper implements Function {
  private final boolean flag;

  public BooleanListMapper(boolean flag) {
    this.flag = flag;
  }

  @Override
  public Object apply(Object t) {
    return DownloadRepositoryImpl.setAutoDownload(flag, (List) t);
  }
}
