/*
 * Subscribing hands the emitter to PurchaseRepositoryMock.emitEmptyPackPage, which does all the
 * emitting.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the mock's pack page: none.
 */
public final class PackPageFunction implements ObservableOnSubscribe<WallpaperPack> {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final PackPageFunction INSTANCE = new PackPageFunction();

    @Override
    public void subscribe(ObservableEmitter<WallpaperPack> emitter) {
        PurchaseRepositoryMock.emitEmptyPackPage(emitter);
    }
}
