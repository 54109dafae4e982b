/*
 * A source for Observable.create. It has no fields, so INSTANCE can serve every subscription; each
 * one passes its emitter to PurchaseRepositoryMock.listInviteTransactions, which does the
 * emitting.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockTransaction;

import java.util.List;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the friend-invite transactions.
 */
public final class TransactionsFunction implements ObservableOnSubscribe<List<RockTransaction>> {
    public static final TransactionsFunction INSTANCE = new TransactionsFunction();

    @Override
    public void subscribe(ObservableEmitter<List<RockTransaction>> emitter) {
        PurchaseRepositoryMock.listInviteTransactions(emitter);
    }
}
