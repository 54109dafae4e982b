/*
 * Runs once per subscription, so each subscriber gets its own call to the static
 * PurchaseRepositoryMock.spinWheel. That call receives the repository and the subscriber's emitter
 * to send the result through.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Spins the reward wheel and emits the answer.
 */
public final class RockAccountOnSubscribe implements ObservableOnSubscribe<ApiResponse> {
    private final PurchaseRepositoryMock repository;

    public RockAccountOnSubscribe(PurchaseRepositoryMock repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<ApiResponse> emitter) {
        PurchaseRepositoryMock.spinWheel(repository, emitter);
    }
}
