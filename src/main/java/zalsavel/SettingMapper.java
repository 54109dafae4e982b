/*
 * Shared Rx mapper that casts each item to TransactionResult and returns what
 * AccountAccessors.mapSettings makes of it.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class SettingMapper implements Function {
  public static final SettingMapper INSTANCE = new SettingMapper();

  @Override
  public final Object apply(Object transactionResult) {
    return AccountAccessors.mapSettings((TransactionResult) transactionResult);
  }
}
