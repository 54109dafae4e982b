/*
 * Defers AccountServicesProvider$5.access$5200 on the stored helper until call runs, so the work
 * happens on whichever thread invokes call.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SignedInCallable implements Callable {
   private final AccountServicesProvider$5 helper;

   public SignedInCallable(AccountServicesProvider$5 helper) {
      this.helper = helper;
   }

   @Override
   public final Object call() throws Exception {
      return AccountServicesProvider$5.access$5200(this.helper);
   }
}
