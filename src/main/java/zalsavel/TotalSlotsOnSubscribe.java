/*
 * Lets the slot count be built with Observable.create. Each subscription passes this repository
 * and the subscriber's emitter to PurchaseRepositoryMock.getTotalSlots; emitting is left to that
 * method.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the download slots: the default ones plus those bought.
 */
public final class TotalSlotsOnSubscribe implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    public TotalSlotsOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        PurchaseRepositoryMock.getTotalSlots(repository, emitter);
    }
}
