package zalsavel;

import java.util.List;

/**
 * Binds the flag; the incoming value must be a List or the cast throws.
 */
final class BooleanListMapper implements cbk {
  private final boolean flag;

  public BooleanListMapper(boolean flag) {
    this.flag = flag;
  }

  @Override
  public Object ˎ(Object t) {
    return DownloadRepositoryImpl.access$6500(flag, (List) t);
  }
}
