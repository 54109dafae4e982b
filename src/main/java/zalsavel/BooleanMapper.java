/*
 * Rx mapper that discards its input and returns true; BackupRepository uses it on transaction
 * results.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class BooleanMapper implements Function {
  public static final BooleanMapper INSTANCE = new BooleanMapper();

  public BooleanMapper() {}

  @Override final public Object apply(Object transactionResult) {
    return true;
  }
}
