/*
 * Shared Rx error consumer that casts each item to Throwable and passes it to
 * AccountAccessors.logError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer {
  public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

  public ErrorLogConsumer() {}

  @Override final public void accept(final Object throwable) {
    AccountAccessors.logError((Throwable) throwable);
  }
}
