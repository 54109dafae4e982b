/*
 * Declares the wallpaper and rock store: it reads rock transactions, changes, counts, balances and
 * history, checks ownership and saved state of items and wallpapers, pages through and searches
 * wallpaper packs, and toggles rock sync. Packs come back as WallpaperPack pages chosen by page
 * number and category id, while rock figures come back as Integer streams.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;

import java.util.List;
import java.util.Map;
import io.reactivex.Observable;

/**
 * Most calls return an Observable, but getDefaultPackId, clearCachedPack, filterOwnedIds and
 * getSavedIds return plain values.
 */
public interface WallpaperRockRepository {
    Observable<List<RockTransaction>> getTransactions();

    Observable<RockChange> getLatestChange();

    Observable<RockChange> getPendingChange();

    Observable<Integer> getRockCount();

    Observable<RockChange> getChangeByKey(String key);

    Observable<Boolean> isItemOwned(int itemId);

    Observable<Integer> saveWallpaper(Wallpaper wallpaper);

    String getDefaultPackId();

    /**
     * Keeps the referral code a link brought, for the invitation reward.
     */
    void cacheReferredCode(String referredCode);

    Observable<Integer> getTotalRocks();

    Observable<RockChange> getChangeById(int changeId);

    /**
     * getPackPage and getPackList take page then categoryId, but searchPacks takes categoryId then
     * page; both are ints, so a swapped call compiles silently.
     */
    Observable<WallpaperPack> getPackPage(int page, int categoryId);

    Observable<WallpaperPack> getPacksByIds(List<String> packIds);

    Observable<Integer> getRockBalance();

    Observable<WallpaperPack> getPackList(int page, int categoryId);

    Observable<ApiResponse> getRockProfile(String key);

    Observable<Integer> getPendingCount();

    void clearCachedPack(String packId);

    Observable<Boolean> hasPurchased(int categoryId);

    Observable<Boolean> isWallpaperSaved(Wallpaper wallpaper);

    Observable<WallpaperPack> searchPacks(int categoryId, int page);

    Observable<ApiResponse> getRockAccount();

    Observable<Boolean> isSyncing();

    Observable<Integer> getRockSpent();

    List<Integer> filterOwnedIds(List<Integer> itemIds);

    Observable<Boolean> setRockSyncEnabled(boolean enabled);

    Observable<Integer> getRockForItem(int itemId);

    List<Integer> getSavedIds();

    Observable<Integer> getRockEarned();

    /**
     * Each history entry is an untyped String-to-Object map, so readers must cast values
     * themselves.
     */
    Observable<List<Map<String, Object>>> getRockHistory();
}
