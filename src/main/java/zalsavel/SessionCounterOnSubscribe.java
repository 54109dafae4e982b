/*
 * Bridges the repository into an RxJava Observable. Each subscription passes the held repository
 * and that subscriber's emitter to the static getSessionCounter, which does the emitting.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the signed-in account's rock count.
 */
public final class SessionCounterOnSubscribe implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    public SessionCounterOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        PurchaseRepositoryMock.getSessionCounter(repository, emitter);
    }
}
