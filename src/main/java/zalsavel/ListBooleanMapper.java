/*
 * Function that casts its input to List and passes it, with the captured repository and flag, to
 * DownloadRepositoryImpl.updateAutoDownload, returning that result.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

final class ListBooleanMapper implements Function {
  private final DownloadRepositoryImpl repository;
  private final boolean flag;

  public ListBooleanMapper(DownloadRepositoryImpl repository, boolean flag) {
    this.repository = repository;
    this.flag = flag;
  }

  @Override
  public Object apply(Object t) {
    return DownloadRepositoryImpl.updateAutoDownload(repository, flag, (List) t);
  }
}
