package zalsavel;

final class SettingUpdateMapper implements cbk {
  public static final SettingUpdateMapper INSTANCE = new SettingUpdateMapper();

  public SettingUpdateMapper() {}

  @Override final public Object ˎ(Object unused) {
    // Any transaction result, including false, becomes true.
    return true;
  }
}
