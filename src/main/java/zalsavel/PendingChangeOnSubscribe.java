/*
 * Bridges the repository into RxJava: each subscribe call passes its emitter and the repository
 * fixed at construction to a static claim method, and emits nothing itself.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Claims the sign-up reward and emits the rock change.
 */
public final class PendingChangeOnSubscribe implements ObservableOnSubscribe<RockChange> {
    private final PurchaseRepositoryMock repository;

    /**
     * The same repository instance is used by every subscription made through this source.
     */
    public PendingChangeOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<RockChange> emitter) {
        PurchaseRepositoryMock.claimSignupReward(repository, emitter);
    }
}
