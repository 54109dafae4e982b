/*
 * Shared Rx consumer that casts each item to Boolean and passes it to
 * AccountAccessors.onBooleanResult.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanConsumer implements Consumer {
  public static final BooleanConsumer INSTANCE = new BooleanConsumer();

  public BooleanConsumer() {}

  @Override final public void accept(final Object booleanResult) {
    AccountAccessors.onBooleanResult((Boolean) booleanResult);
  }
}
