/*
 * Defers to PurchaseRepositoryMock.countUnlocked on each subscription. It hands that method the
 * repository given at construction and that subscriber's emitter, and what is emitted, and when it
 * completes, is decided there.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits how many downloaded titles are not owned.
 */
public final class UnlockedCountOnSubscribe implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    public UnlockedCountOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        PurchaseRepositoryMock.countUnlocked(repository, emitter);
    }
}
