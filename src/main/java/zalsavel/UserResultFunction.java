/*
 * Maps each FirebaseUser, with the provider stored at construction, through
 * AccountServicesProvider.access$5100 and returns that result as the next value.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.functions.Function;

final class UserResultFunction implements Function {
   private final AccountServicesProvider provider;

   public UserResultFunction(AccountServicesProvider provider) {
      this.provider = provider;
   }

   @Override
   public final Object apply(Object user) {
      return AccountServicesProvider.access$5100(this.provider, (FirebaseUser)user);
   }
}
