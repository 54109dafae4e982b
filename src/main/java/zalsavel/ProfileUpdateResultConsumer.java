/*
 * Passes each Boolean result, with the AccountSettingsUpdate stored at construction, to
 * AccountServicesProvider.access$5200.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ProfileUpdateResultConsumer implements Consumer {
   private final AccountSettingsUpdate update;

   public ProfileUpdateResultConsumer(AccountSettingsUpdate update) {
      this.update = update;
   }

   @Override
   public final void accept(Object value) {
      AccountServicesProvider.access$5200(this.update, (Boolean)value);
   }
}
