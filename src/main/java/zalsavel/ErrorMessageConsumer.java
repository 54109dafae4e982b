/*
 * Wraps each Throwable's message in an AccountError with code 1002 and sends it to the
 * AccountSettingsUpdate; a Throwable without a message gives a null message.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorMessageConsumer implements Consumer {
   private final AccountSettingsUpdate update;

   public ErrorMessageConsumer(AccountSettingsUpdate update) {
      this.update = update;
   }

   @Override
   public final void accept(Object value) {
      AccountSettingsUpdate settingsUpdate = this.update;
      Throwable error = (Throwable)value;
      settingsUpdate.onError(new AccountError(1002, error.getMessage()));
   }
}
