package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

/**
 * Binds the flag; the incoming value must be a List of manga ids or the cast throws.
 */
final class AutoDownloadUpdateMapper implements Function {
  private final boolean flag;

  public AutoDownloadUpdateMapper(boolean flag) {
    this.flag = flag;
  }

  @Override
  public Object apply(Object t) {
    return DownloadRepositoryImpl.setAutoDownload(flag, (List) t);
  }
}
