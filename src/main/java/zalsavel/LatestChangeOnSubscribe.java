/*
 * Adapts the repository's static subscribeToAds into an ObservableOnSubscribe, so each subscriber
 * runs it with its own emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Credits the rocks for subscribing to ads and emits the change.
 */
public final class LatestChangeOnSubscribe implements ObservableOnSubscribe<RockChange> {
    private final PurchaseRepositoryMock repository;

    public LatestChangeOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<RockChange> emitter) {
        // Passes the stored repository and this subscriber's emitter; nothing is emitted here
        // directly.
        PurchaseRepositoryMock.subscribeToAds(repository, emitter);
    }
}
