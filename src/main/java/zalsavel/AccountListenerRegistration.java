/*
 * A TaskBody that, when execute runs, passes the repository captured at construction and the given
 * SectionCallback to the static AccountRepositoryImpl.registerListener; nothing is registered
 * before execute.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

public final class AccountListenerRegistration implements TaskBody {
    private final AccountRepositoryImpl repository;

    public AccountListenerRegistration(AccountRepositoryImpl accountRepositoryImpl) {
        this.repository = accountRepositoryImpl;
    }

    @Override
    public final void execute(SectionCallback sectionCallback) {
        AccountRepositoryImpl.registerListener(this.repository, sectionCallback);
    }
}
