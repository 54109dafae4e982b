/*
 * Passes each FirebaseUser, together with the helper stored at construction, to
 * AccountServicesProvider$5.access$4900 and returns its result.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.functions.Function;

final class UserMapper implements Function {
   private final AccountServicesProvider$5 helper;

   public UserMapper(AccountServicesProvider$5 helper) {
      this.helper = helper;
   }

   @Override
   public final Object apply(Object user) {
      return AccountServicesProvider$5.access$4900(this.helper, (FirebaseUser)user);
   }
}
