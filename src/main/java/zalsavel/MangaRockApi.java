/*
 * Declares the app's API operations: series lists and search, chapter details, favorites and
 * recent-manga sync, signed and tokened URLs, notifications, configuration, purchases and reports.
 * Every method declares throws Exception, so each call site must handle failure. Several methods
 * return raw org.json objects rather than model types.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.MangaUpdateInfo;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface MangaRockApi {
    String getSeriesText(int i, int i2) throws Exception;

    List<ChapterItem> getSeriesList(int i) throws Exception;

    LibraryItem getLibraryItem(Long l, Integer num) throws Exception;

    boolean checkSession() throws Exception;

    /**
     * Takes the same parameter types as removeFavorites, so both can be driven from the same
     * arguments.
     */
    boolean updateFavorites(int i, int i2, List<String> list) throws Exception;

    /**
     * Takes the same parameter shape as removeRecent.
     */
    boolean syncRecentManga(String str, List<RecentManga> list) throws Exception;

    String getImageUrl(int i, int i2) throws Exception;

    String getTokenedUrl(int i, int i2, String str) throws Exception;

    List<MangaSource> getMangaSources() throws Exception;

    List<ChapterItem> searchSeries(String str, int i, List<Integer> list, String str2) throws Exception;

    List<SearchSuggestion> getSearchSuggestions(String str, String str2) throws Exception;

    /**
     * getChapterDetailFallback has the same parameters and return type, so a caller can retry with
     * it using unchanged arguments.
     */
    PagedResult getChapterDetail(long j, int i, String str) throws Exception;

    ReleaseInfo getChapterInfo(int i) throws Exception;

    String getServerTime() throws Exception;

    /**
     * The country the server places the device in, e.g. for the sources offered there.
     */
    String getCountry() throws Exception;

    PagedResult getChapterDetailFallback(long j, int i, String str) throws Exception;

    JSONObject postJsonRequest(String str, String str2) throws Exception;

    String getSignedUrl(int i, String str) throws Exception;

    String getTokenForUser(String str, String str2) throws Exception;

    /**
     * The LinkedHashMap return type keeps the groups in the order the implementation inserted
     * them.
     */
    LinkedHashMap<Integer, List<ChapterItem>> getGroupedSeries(String str, int i, List<Integer> list, List<Integer> list2, String str2) throws Exception;

    List<Genre> getGenres() throws Exception;

    List<MangaUpdateInfo> getUpdates(int i) throws Exception;

    List<PageEntry> getNotifications(Integer num, Integer num2, String str) throws Exception;

    /**
     * Matches searchSeries apart from one extra int parameter.
     */
    List<ChapterItem> searchSeriesPaged(String str, int i, int i2, List<Integer> list, String str2) throws Exception;

    List<String> getTagNames(String str, Integer num, String str2) throws Exception;

    /**
     * Batch form of getJson: a list of strings goes in and a list of JSON objects comes out.
     */
    List<JSONObject> getJsonBatch(List<String> list) throws Exception;

    JSONObject getJson(String str) throws Exception;

    boolean submitReport(String str, String str2, String str3, String str4, String str5, String str6) throws Exception;

    String getTitle(int i, String str) throws Exception;

    List<ChapterItem> getFeaturedSeries(int i) throws Exception;

    List<Integer> filterIds(List<Integer> list, String str) throws Exception;

    MangaPage getPurchase(Integer num, PurchaseRequest purchaseRequest) throws Exception;

    JsonResult submitSync(Map<String, Long> map, List<MangaSection> list) throws Exception;

    JSONObject getConfig() throws Exception;

    boolean removeFavorites(int i, int i2, List<String> list) throws Exception;

    boolean removeRecent(String str, List<RecentManga> list) throws Exception;
}
