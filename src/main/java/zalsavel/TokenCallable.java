/*
 * Holds a provider and a token string and, when called, returns provider.handleToken(token);
 * exceptions from handleToken pass out of call.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class TokenCallable implements Callable {
   private final AccountServicesProvider provider;
   private final String token;

   public TokenCallable(AccountServicesProvider provider, String token) {
      this.provider = provider;
      this.token = token;
   }

   @Override
   public final Object call() throws Exception {
      return this.provider.handleToken(this.token);
   }
}
