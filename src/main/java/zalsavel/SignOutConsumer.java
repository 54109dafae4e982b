/*
 * Shared Rx consumer that casts each item to Boolean and passes it to
 * AccountAccessors.onSignOutResult.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SignOutConsumer implements Consumer {
  public static final SignOutConsumer INSTANCE = new SignOutConsumer();

  public SignOutConsumer() {}

  @Override final public void accept(final Object result) {
    AccountAccessors.onSignOutResult((Boolean) result);
  }
}
