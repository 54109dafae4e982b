/*
 * Turns the repository's balance sync into an RxJava source: subscribe only forwards its emitter
 * and the repository stored at construction to a static sync method, so every emission comes from
 * there.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Syncs the account and emits how many rocks it gained.
 */
public final class PendingCountOnSubscribe implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    public PendingCountOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        PurchaseRepositoryMock.syncRockBalance(repository, emitter);
    }
}
