/*
 * Routes each Throwable, with the stored AccountSettingsUpdate, to
 * AccountServicesProvider$5.access$5100 rather than to a handler on AccountServicesProvider
 * itself.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumerThird implements Consumer {
   private final AccountSettingsUpdate update;

   public ErrorConsumerThird(AccountSettingsUpdate update) {
      this.update = update;
   }

   @Override
   public final void accept(Object error) {
      AccountServicesProvider$5.access$5100(this.update, (Throwable)error);
   }
}
