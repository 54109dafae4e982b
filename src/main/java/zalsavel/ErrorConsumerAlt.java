/*
 * Same shape as ErrorConsumer, but it routes each Throwable and the stored AccountSettingsUpdate
 * to AccountServicesProvider.access$5300.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumerAlt implements Consumer {
   private final AccountSettingsUpdate update;

   public ErrorConsumerAlt(AccountSettingsUpdate update) {
      this.update = update;
   }

   @Override
   public final void accept(Object error) {
      AccountServicesProvider.access$5300(this.update, (Throwable)error);
   }
}
