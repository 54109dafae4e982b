/*
 * Defers a purchase check for one item id: each call passes the stored id to
 * PurchaseRepositoryMock.checkPurchased and returns its answer.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import java.util.concurrent.Callable;

/**
 * Whether an item was bought.
 */
public final class IsItemOwnedOnSubscribe implements Callable<Boolean> {
    private final int itemId;

    public IsItemOwnedOnSubscribe(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public Boolean call() throws Exception {
        return PurchaseRepositoryMock.checkPurchased(itemId);
    }
}
