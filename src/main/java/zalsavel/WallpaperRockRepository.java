package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;

import java.util.List;
import java.util.Map;
import io.reactivex.Flowable;

/**
 * Most calls return a Flowable, but getDefaultPackId, clearCachedPack, filterOwnedIds and
 * getSavedIds return plain values.
 */
public interface WallpaperRockRepository {
    Flowable<List<RockTransaction>> getTransactions();

    Flowable<RockChange> getLatestChange();

    Flowable<RockChange> getPendingChange();

    Flowable<Integer> getRockCount();

    Flowable<RockChange> getChangeByKey(String key);

    Flowable<Boolean> isItemOwned(int itemId);

    Flowable<Integer> saveWallpaper(Wallpaper wallpaper);

    String getDefaultPackId();

    /**
     * Keeps the referral code a link brought, for the invitation reward.
     */
    void cacheReferredCode(String referredCode);

    Flowable<Integer> getTotalRocks();

    Flowable<RockChange> getChangeById(int changeId);

    Flowable<WallpaperPack> getPackPage(int page, int categoryId);

    Flowable<WallpaperPack> getPacksByIds(List<String> packIds);

    Flowable<Integer> getRockBalance();

    Flowable<WallpaperPack> getPackList(int page, int categoryId);

    Flowable<ApiResponse> getRockProfile(String key);

    Flowable<Integer> getPendingCount();

    void clearCachedPack(String packId);

    Flowable<Boolean> hasPurchased(int categoryId);

    Flowable<Boolean> isWallpaperSaved(Wallpaper wallpaper);

    /**
     * Arguments here are categoryId then page, the reverse of getPackPage and getPackList. Both
     * are ints, so a swap still compiles.
     */
    Flowable<WallpaperPack> searchPacks(int categoryId, int page);

    Flowable<ApiResponse> getRockAccount();

    Flowable<Boolean> isSyncing();

    Flowable<Integer> getRockSpent();

    List<Integer> filterOwnedIds(List<Integer> itemIds);

    Flowable<Boolean> setRockSyncEnabled(boolean enabled);

    Flowable<Integer> getRockForItem(int itemId);

    List<Integer> getSavedIds();

    Flowable<Integer> getRockEarned();

    /**
     * Each entry is an untyped String-to-Object map, so callers must cast the values themselves.
     */
    Flowable<List<Map<String, Object>>> getRockHistory();
}
