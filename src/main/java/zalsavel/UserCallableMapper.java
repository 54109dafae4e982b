/*
 * Maps a FirebaseUser to an Observable: null gives a single false, and any other user gives
 * Observable.fromCallable over a UserCallable, so verifyCurrentUser runs at subscription, not at
 * mapping time.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class UserCallableMapper implements Function {
   private final AccountServicesProvider$1 listener;

   public UserCallableMapper(AccountServicesProvider$1 listener) {
      this.listener = listener;
   }

   @Override
   public final Object apply(Object value) {
      AccountServicesProvider$1 listener = this.listener;
      FirebaseUser forListener = (FirebaseUser)value;
      return forListener == null?Observable.just(Boolean.FALSE):Observable.fromCallable(new UserCallable(listener));
   }
}
