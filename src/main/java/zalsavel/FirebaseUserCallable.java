/*
 * Defers AccountServicesProvider.syncUser for a given provider and Firebase user until call runs;
 * call declares no checked exception, so syncUser throws none either.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;

import java.util.concurrent.Callable;

final class FirebaseUserCallable implements Callable {
    private final AccountServicesProvider owner;
    private final FirebaseUser user;

    public FirebaseUserCallable(AccountServicesProvider provider, FirebaseUser user) {
        this.owner = provider;
        this.user = user;
    }

    @Override
    public final Object call() {
        return AccountServicesProvider.syncUser(this.owner, this.user);
    }
}
