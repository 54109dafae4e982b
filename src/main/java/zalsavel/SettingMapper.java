package zalsavel;

final class SettingMapper implements cbk {
  public static final SettingMapper INSTANCE = new SettingMapper();

  @Override
  public final Object ˎ(Object transactionResult) {
    // The input must be a TransactionResult, or the cast throws.
    return AccountAccessors.mapSettings((TransactionResult) transactionResult);
  }
}
