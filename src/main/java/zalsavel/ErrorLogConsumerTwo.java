/*
 * Shared Rx error consumer that casts each item to Throwable and passes it to
 * AccountAccessors.logFailure.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumerTwo implements Consumer {
  public static final ErrorLogConsumerTwo INSTANCE = new ErrorLogConsumerTwo();

  public ErrorLogConsumerTwo() {}

  @Override final public void accept(final Object throwable) {
    AccountAccessors.logFailure((Throwable) throwable);
  }
}
