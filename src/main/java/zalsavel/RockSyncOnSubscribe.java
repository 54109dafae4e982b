/*
 * Each subscription passes the held repository, the force flag and the subscriber's emitter to
 * PurchaseRepositoryMock.refreshPurchases, which emits the Boolean.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Refreshes the purchases (when forced) and emits whether any are held.
 */
public final class RockSyncOnSubscribe implements ObservableOnSubscribe<Boolean> {
    private final PurchaseRepositoryMock repository;
    private final boolean force;

    public RockSyncOnSubscribe(PurchaseRepositoryMock repository, boolean force) {
        this.repository = repository;
        this.force = force;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        // The flag goes on as given; what a false value skips is decided inside refreshPurchases.
        PurchaseRepositoryMock.refreshPurchases(repository, force, emitter);
    }
}
