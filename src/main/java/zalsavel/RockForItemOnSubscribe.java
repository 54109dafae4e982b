package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Takes an item, paying for it with rocks when it is not free, and emits the rocks earned.
 */
public final class RockForItemOnSubscribe implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;
    private final int itemId;

    public RockForItemOnSubscribe(PurchaseRepositoryMock repository, int itemId) {
        this.repository = repository;
        this.itemId = itemId;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        PurchaseRepositoryMock.purchaseManga(repository, itemId, emitter);
    }
}
