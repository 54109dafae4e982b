/*
 * Error consumer that forwards each Throwable, with the stored AccountSettingsUpdate, to
 * AccountServicesProvider.access$5500.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
   private final AccountSettingsUpdate update;

   public ErrorConsumer(AccountSettingsUpdate update) {
      this.update = update;
   }

   @Override
   public final void accept(Object error) {
      AccountServicesProvider.access$5500(this.update, (Throwable)error);
   }
}
