/*
 * Puts off the download debit until subscription: each subscribe hands the stored repository,
 * title id and emitter to PurchaseRepositoryMock.debitForDownload.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Takes the rocks of a title's download and emits the change.
 */
public final class DownloadDebitOnSubscribe implements ObservableOnSubscribe<RockChange> {
    private final PurchaseRepositoryMock repository;
    private final int mangaId;

    public DownloadDebitOnSubscribe(PurchaseRepositoryMock repository, int mangaId) {
        this.repository = repository;
        this.mangaId = mangaId;
    }

    @Override
    public void subscribe(ObservableEmitter<RockChange> emitter) {
        // The emitter is passed on as is, so emitting and completing are left to debitForDownload,
        // and each new subscription runs the debit again.
        PurchaseRepositoryMock.debitForDownload(repository, mangaId, emitter);
    }
}
