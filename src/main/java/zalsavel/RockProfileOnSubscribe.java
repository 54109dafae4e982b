/*
 * Each subscription passes the held repository, the transaction id and the subscriber's emitter to
 * PurchaseRepositoryMock.spinWheelForTransaction, which produces the ApiResponse and ends the
 * stream.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Spins the reward wheel for a transaction and emits the answer.
 */
public final class RockProfileOnSubscribe implements ObservableOnSubscribe<ApiResponse> {
    private final PurchaseRepositoryMock repository;
    private final String transactionId;

    public RockProfileOnSubscribe(PurchaseRepositoryMock repository, String transactionId) {
        this.repository = repository;
        this.transactionId = transactionId;
    }

    @Override
    public void subscribe(ObservableEmitter<ApiResponse> emitter) {
        // The transaction id goes on unchecked, so a null or empty id is handled, or not, by the
        // repository call.
        PurchaseRepositoryMock.spinWheelForTransaction(repository, transactionId, emitter);
    }
}
