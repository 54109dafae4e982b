/*
 * Stateless mapper shared through INSTANCE: each FirebaseUser passes to
 * AccountServicesProvider.access$5600, and the result becomes the stream's next value.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.functions.Function;

final class FirebaseUserFunction implements Function {
   public static final FirebaseUserFunction INSTANCE = new FirebaseUserFunction();

   public FirebaseUserFunction() {}

   @Override
   public final Object apply(Object user) {
      return AccountServicesProvider.access$5600((FirebaseUser)user);
   }
}
