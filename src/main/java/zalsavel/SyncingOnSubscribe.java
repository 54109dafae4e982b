/*
 * Bridges a PurchaseRepositoryMock into RxJava: every subscribe call hands the stored repository
 * and that subscriber's own emitter to grantDebugRocks, so each subscriber is served separately.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits true on a debug build with a signed-in user.
 */
public final class SyncingOnSubscribe implements ObservableOnSubscribe<Boolean> {
    private final PurchaseRepositoryMock repository;

    public SyncingOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        PurchaseRepositoryMock.grantDebugRocks(repository, emitter);
    }
}
