package zalsavel;

public final class TrueMapper implements cbk {
  public static final TrueMapper INSTANCE = new TrueMapper();

  @Override
  public final Object ˎ(Object transactionResult) {
    // Discards the transaction result, so every success maps to true.
    return true;
  }
}
