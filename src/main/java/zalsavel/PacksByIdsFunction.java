/*
 * Each call returns whatever PurchaseRepositoryMock.emptyWallpaperPack gives.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import java.util.concurrent.Callable;

/**
 * The mock's packs by ids: none.
 */
public final class PacksByIdsFunction implements Callable<WallpaperPack> {
    /**
     * Holds no state, so this one instance can be shared by every caller.
     */
    public static final PacksByIdsFunction INSTANCE = new PacksByIdsFunction();

    @Override
    public WallpaperPack call() {
        return PurchaseRepositoryMock.emptyWallpaperPack();
    }
}
