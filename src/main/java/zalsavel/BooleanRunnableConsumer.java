/*
 * Hands each Boolean it receives, with the Runnable and AccountSettingsUpdate captured at
 * construction, to AccountServicesProvider$5.access$5000; it keeps no state beyond those two
 * references.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanRunnableConsumer implements Consumer {
   private final Runnable runnable;
   private final AccountSettingsUpdate update;

   public BooleanRunnableConsumer(Runnable runnable, AccountSettingsUpdate update) {
      this.runnable = runnable;
      this.update = update;
   }

   @Override
   public final void accept(Object value) {
      AccountServicesProvider$5.access$5000(this.runnable, this.update, (Boolean)value);
   }
}
