package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanConsumer3 implements Consumer {
   private final AccountSettingsUpdate update;

   public BooleanConsumer3(AccountSettingsUpdate update) {
      this.update = update;
   }

   @Override
   public final void accept(Object value) {
      // Every Boolean result is reported against the update captured at construction.
      AccountServicesProvider.access$5200(this.update, (Boolean)value);
   }
}
