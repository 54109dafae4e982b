/*
 * An RxJava observable source whose subscription work is done by
 * PurchaseRepositoryMock.checkDownloadable, with the repository and manga id fixed at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits whether a title not owned is being downloaded.
 */
public final class HasPurchasedOnSubscribe implements ObservableOnSubscribe<Boolean> {
    private final PurchaseRepositoryMock repository;
    private final int mangaId;

    public HasPurchasedOnSubscribe(PurchaseRepositoryMock repository, int mangaId) {
        this.repository = repository;
        this.mangaId = mangaId;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        // Runs on each subscription. The emitter is passed through, so checkDownloadable decides
        // what is emitted and when the stream ends.
        PurchaseRepositoryMock.checkDownloadable(repository, mangaId, emitter);
    }
}
