/*
 * Turns a refund into an Observable source. Each subscription passes the repository, the manga id
 * captured at construction and the emitter to PurchaseRepositoryMock.refundDownload. subscribe
 * emits nothing itself and leaves every emission to that call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Refunds a download's rocks and emits the change.
 */
public final class ChangeByIdOnSubscribe implements ObservableOnSubscribe<RockChange> {
    private final PurchaseRepositoryMock repository;
    private final int mangaId;

    public ChangeByIdOnSubscribe(PurchaseRepositoryMock repository, int mangaId) {
        this.repository = repository;
        this.mangaId = mangaId;
    }

    @Override
    public void subscribe(ObservableEmitter<RockChange> emitter) {
        // Each new subscriber runs this call again with the same id.
        PurchaseRepositoryMock.refundDownload(repository, mangaId, emitter);
    }
}
