/*
 * Observable source: on each subscription it passes the held repository mock and that subscriber's
 * emitter to PurchaseRepositoryMock's static getAvailableRocks, which emits the values.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the free download slots left.
 */
public final class AvailableRocksOnSubscribe implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    public AvailableRocksOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // This runs once per subscription, so every subscriber starts its own lookup.
        PurchaseRepositoryMock.getAvailableRocks(repository, emitter);
    }
}
