package zalsavel;

import io.reactivex.functions.Function;

public final class TrueMapper implements Function {
  public static final TrueMapper INSTANCE = new TrueMapper();

  @Override
  public final Object apply(Object transactionResult) {
    // Discards the transaction result, so every success maps to true.
    return true;
  }
}
