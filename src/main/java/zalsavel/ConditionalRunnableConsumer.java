/*
 * Picks one of two callbacks from a Boolean: true runs the stored Runnable, while false sends the
 * AccountSettingsUpdate an AccountError with code 1002 and the message "Unknown".
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ConditionalRunnableConsumer implements Consumer {
   private final Runnable onSuccess;
   private final AccountSettingsUpdate update;

   public ConditionalRunnableConsumer(Runnable onSuccess, AccountSettingsUpdate update) {
      this.onSuccess = onSuccess;
      this.update = update;
   }

   @Override
   public final void accept(Object value) {
      Runnable runnable = this.onSuccess;
      AccountSettingsUpdate settingsUpdate = this.update;
      if(((Boolean)value).booleanValue()) {
         runnable.run();
      } else {
         settingsUpdate.onError(new AccountError(1002, "Unknown"));
      }

   }
}
