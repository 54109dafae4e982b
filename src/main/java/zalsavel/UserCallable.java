/*
 * Calls verifyCurrentUser on the listener's this$0 field when call runs and returns its result;
 * exceptions pass out of call.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class UserCallable implements Callable {
   private final AccountServicesProvider$1 listener;

   public UserCallable(AccountServicesProvider$1 listener) {
      this.listener = listener;
   }

   @Override
   public final Object call() throws Exception {
      return this.listener.this$0.verifyCurrentUser();
   }
}
