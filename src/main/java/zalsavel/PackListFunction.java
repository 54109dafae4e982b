/*
 * Subscribing hands the emitter to PurchaseRepositoryMock.emitEmptyPackList, which does all the
 * emitting.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the mock's pack list: none.
 */
public final class PackListFunction implements ObservableOnSubscribe<WallpaperPack> {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final PackListFunction INSTANCE = new PackListFunction();

    @Override
    public void subscribe(ObservableEmitter<WallpaperPack> emitter) {
        PurchaseRepositoryMock.emitEmptyPackList(emitter);
    }
}
