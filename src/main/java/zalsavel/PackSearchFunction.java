/*
 * Subscribing hands the emitter to PurchaseRepositoryMock.emitEmptyPackSearch, which does all the
 * emitting.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the mock's pack search: none.
 */
public final class PackSearchFunction implements ObservableOnSubscribe<WallpaperPack> {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final PackSearchFunction INSTANCE = new PackSearchFunction();

    @Override
    public void subscribe(ObservableEmitter<WallpaperPack> emitter) {
        PurchaseRepositoryMock.emitEmptyPackSearch(emitter);
    }
}
