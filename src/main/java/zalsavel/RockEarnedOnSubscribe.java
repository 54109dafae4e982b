/*
 * Each subscription passes the held repository and that subscriber's emitter to
 * PurchaseRepositoryMock.flushAndGetCount, which decides what is emitted and when the stream ends.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the signed-in account's rock count, read afresh.
 */
public final class RockEarnedOnSubscribe implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    public RockEarnedOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // Nothing is emitted here; success, errors and completion are left to the repository call.
        PurchaseRepositoryMock.flushAndGetCount(repository, emitter);
    }
}
