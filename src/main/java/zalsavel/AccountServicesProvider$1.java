package zalsavel;

import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The account's listener of Firebase Auth: on each change of the signed-in user it reads that
 * user's documents (off the main thread), then tells the account (on the main thread).
 */
final class AccountServicesProvider$1 implements FirebaseAuth.AuthStateListener {
    final AccountServicesProvider this$0;

    AccountServicesProvider$1(AccountServicesProvider provider) {
        this.this$0 = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAuthStateChanged(FirebaseAuth auth) {
        Observable<Boolean> resolved = (Observable<Boolean>) new UserCallableMapper(this).apply(auth.getCurrentUser());
        resolved.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean signedIn) {
                this$0.onAuthStateResolved(signedIn);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                AccountServicesProvider.logger.warn(error, "cannot read the signed-in user's documents");
                this$0.onAuthStateResolved(Boolean.FALSE);
            }
        });
    }
}
