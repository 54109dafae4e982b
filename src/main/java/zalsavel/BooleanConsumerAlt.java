package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanConsumerAlt implements Consumer {
   private final AccountSettingsUpdate update;

   public BooleanConsumerAlt(AccountSettingsUpdate update) {
      this.update = update;
   }

   @Override
   public final void accept(Object value) {
      // This differs from ProfileUpdateResultConsumer only in the handler it calls, which is access$5400.
      AccountServicesProvider.access$5400(this.update, (Boolean)value);
   }
}
