/*
 * RxJava function built around one UserAccount that passes each incoming SpecificDataRecord,
 * together with that account, to UserAccountManager.access$5000 and returns its result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import io.reactivex.functions.Function;

final class AccountFunction implements Function {
    private final UserAccount account;

    public AccountFunction(final UserAccount userAccount) {
        this.account = userAccount;
    }

    @Override
    public final Object apply(final Object obj) {
        // A non-SpecificDataRecord input fails the cast with ClassCastException.
        return UserAccountManager.access$5000(this.account, (SpecificDataRecord) obj);
    }
}
