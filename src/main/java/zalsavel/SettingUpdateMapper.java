/*
 * Rx mapper used by pushSettings that discards the transaction result and returns true.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class SettingUpdateMapper implements Function {
  public static final SettingUpdateMapper INSTANCE = new SettingUpdateMapper();

  public SettingUpdateMapper() {}

  @Override final public Object apply(Object unused) {
    return true;
  }
}
