// Stand-in for the app's API server behind MangaRockApi: answers every call from the replacement server's data file (replacement-data.json), with page and cover images on that server.
package com.zalsavel.mangarock.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.MangaUpdateInfo;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import zalsavel.ChapterItem;
import zalsavel.JsonResult;
import zalsavel.LibraryItem;
import zalsavel.MangaPage;
import zalsavel.MangaRockApi;
import zalsavel.MangaSection;
import zalsavel.PageEntry;
import zalsavel.PagedResult;
import zalsavel.PurchaseRequest;
import zalsavel.ReleaseInfo;
import zalsavel.SearchSuggestion;

/**
 * Reads only: calls that would change the user's data on the server (favorites, recents, reports,
 * sync) are accepted and change nothing, as the data file is fixed. Nothing is ever purchased.
 */
public final class LocalMangaRockApi implements MangaRockApi {
    private final ReplacementServer server;
    private final Gson gson = new Gson();

    public LocalMangaRockApi(ReplacementServer server) {
        this.server = server;
    }

    private String sourceName(int sourceId) {
        for (JsonElement source : server.sources()) {
            if (source.getAsJsonObject().get("id").getAsInt() == sourceId) {
                return source.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private List<JsonObject> titlesOf(int sourceId) {
        List<JsonObject> titles = new ArrayList<>();
        for (JsonElement title : server.titles()) {
            if (sourceId <= 0 || title.getAsJsonObject().get("msid").getAsInt() == sourceId) {
                titles.add(title.getAsJsonObject());
            }
        }
        return titles;
    }

    /**
     * A title as a list row: its rank as number, its manga id as id.
     */
    private ChapterItem titleItem(JsonObject title) {
        return new ChapterItem(title.get("rank").getAsInt(), title.get("mid").getAsInt(), false, false,
                title.get("name").getAsString(), false, sourceName(title.get("msid").getAsInt()));
    }

    /**
     * A null or empty query matches every name, since any name contains "". The genre filter keeps
     * a title whose "categories" holds "mrs-genre-" plus any one of the ids: for ids [2, 5], a
     * title listing "mrs-genre-5" passes.
     */
    private List<JsonObject> search(String query, int sourceId, List<Integer> genreIds) {
        String needle = query == null ? "" : query.toLowerCase(Locale.US);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject title : titlesOf(sourceId)) {
            if (!title.get("name").getAsString().toLowerCase(Locale.US).contains(needle)) {
                continue;
            }
            if (genreIds != null && !genreIds.isEmpty()) {
                boolean match = false;
                for (JsonElement category : title.getAsJsonArray("categories")) {
                    for (Integer genreId : genreIds) {
                        if (category.getAsString().equals("mrs-genre-" + genreId)) {
                            match = true;
                        }
                    }
                }
                if (!match) {
                    continue;
                }
            }
            found.add(title);
        }
        return found;
    }

    @Override
    public String getSeriesText(int mangaId, int chapterId) {
        JsonObject chapter = server.chapter(chapterId);
        return chapter == null ? null : chapter.get("name").getAsString();
    }

    /**
     * The chapters of a title in reading order, numbered from 1.
     */
    @Override
    public List<ChapterItem> getSeriesList(int mangaId) {
        List<ChapterItem> items = new ArrayList<>();
        JsonObject title = server.title(mangaId);
        if (title == null) {
            return items;
        }
        String source = sourceName(title.get("msid").getAsInt());
        for (JsonElement element : title.getAsJsonArray("chapters")) {
            JsonObject chapter = element.getAsJsonObject();
            ChapterItem item = new ChapterItem(chapter.get("order").getAsInt() + 1, chapter.get("cid").getAsInt(), false, false,
                    chapter.get("name").getAsString(), false, source);
            item.oid = chapter.has("oid") ? chapter.get("oid").getAsString() : null;
            items.add(item);
        }
        return items;
    }

    @Override
    public LibraryItem getLibraryItem(Long userId, Integer mangaId) {
        return null;
    }

    @Override
    public boolean checkSession() {
        return true;
    }

    @Override
    public boolean updateFavorites(int sourceId, int mangaId, List<String> ids) {
        return true;
    }

    @Override
    public boolean syncRecentManga(String userId, List<RecentManga> recents) {
        return true;
    }

    /**
     * The first page image of a chapter.
     */
    @Override
    public String getImageUrl(int mangaId, int chapterId) {
        List<String> pages = server.pageUrls(mangaId, chapterId);
        return pages.isEmpty() ? null : pages.get(0);
    }

    /**
     * The local server wants no token, so the URL is handed back as it is.
     */
    @Override
    public String getTokenedUrl(int mangaId, int chapterId, String url) {
        return url;
    }

    @Override
    public List<MangaSource> getMangaSources() {
        List<MangaSource> sources = new ArrayList<>();
        for (JsonElement element : server.sources()) {
            JsonObject source = element.getAsJsonObject();
            JsonObject fields = new JsonObject();
            fields.add("id", source.get("id"));
            fields.add("sourceName", source.get("name"));
            fields.add("abbr", source.get("abbr"));
            fields.add("language", source.get("language"));
            fields.add("description", source.get("description"));
            fields.add("recommended", source.get("recommended"));
            fields.add("isComplete", source.get("is_complete"));
            fields.addProperty("logo", server.absolute(source.get("logo").getAsString()));
            fields.add("rate", source.get("rate"));
            fields.addProperty("url", server.absolute(source.get("url").getAsString()));
            fields.add("totalManga", source.get("total_manga"));
            sources.add(gson.fromJson(fields, MangaSource.class));
        }
        return sources;
    }

    @Override
    public List<ChapterItem> searchSeries(String query, int sourceId, List<Integer> genreIds, String sort) {
        List<ChapterItem> items = new ArrayList<>();
        for (JsonObject title : search(query, sourceId, genreIds)) {
            items.add(titleItem(title));
        }
        return items;
    }

    /**
     * The replacement offers no suggestions.
     */
    @Override
    public List<SearchSuggestion> getSearchSuggestions(String query, String language) {
        return new ArrayList<>();
    }

    /**
     * All pages of a chapter come in one result.
     */
    @Override
    public PagedResult getChapterDetail(long mangaId, int chapterId, String language) {
        JsonObject chapter = server.chapter(chapterId);
        PagedResult result = new PagedResult();
        result.hasMore = false;
        result.complete = chapter != null;
        result.totalCount = chapter == null ? 0 : chapter.get("pages").getAsInt();
        result.pages = new ArrayList<>();
        return result;
    }

    /**
     * The newest release of the app (the data file's "release"), asked with this build's version code.
     */
    @Override
    public ReleaseInfo getChapterInfo(int versionCode) {
        return gson.fromJson(server.data().get("release"), ReleaseInfo.class);
    }

    @Override
    public String getServerTime() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    /**
     * The country the data file places every device in.
     */
    @Override
    public String getCountry() {
        return server.data().get("country").getAsString();
    }

    @Override
    public PagedResult getChapterDetailFallback(long mangaId, int chapterId, String language) {
        return getChapterDetail(mangaId, chapterId, language);
    }

    /**
     * Posts to the replacement server and returns its JSON answer.
     */
    @Override
    public JSONObject postJsonRequest(String path, String body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.absolute(path)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.getOutputStream().write(body.getBytes("UTF-8"));
        java.io.InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new JSONObject(new String(out.toByteArray(), "UTF-8"));
    }

    @Override
    public String getSignedUrl(int mangaId, String url) {
        return url;
    }

    /**
     * The local server checks no tokens; the user id stands as its own token.
     */
    @Override
    public String getTokenForUser(String userId, String password) {
        return userId;
    }

    /**
     * Titles grouped by source, in the order of the data file.
     */
    @Override
    public LinkedHashMap<Integer, List<ChapterItem>> getGroupedSeries(String query, int sourceId, List<Integer> genreIds,
                                                                      List<Integer> excludedIds, String sort) {
        LinkedHashMap<Integer, List<ChapterItem>> groups = new LinkedHashMap<>();
        for (JsonObject title : search(query, sourceId, genreIds)) {
            int mid = title.get("mid").getAsInt();
            if (excludedIds != null && excludedIds.contains(mid)) {
                continue;
            }
            int msid = title.get("msid").getAsInt();
            if (!groups.containsKey(msid)) {
                groups.put(msid, new ArrayList<ChapterItem>());
            }
            groups.get(msid).add(titleItem(title));
        }
        return groups;
    }

    @Override
    public List<Genre> getGenres() throws Exception {
        List<Genre> genres = new ArrayList<>();
        for (JsonElement genre : server.genres()) {
            genres.add((Genre) new Genre().fromJson(new JSONObject(genre.toString())));
        }
        return genres;
    }

    /**
     * One entry per title of the source.
     */
    @Override
    public List<MangaUpdateInfo> getUpdates(int sourceId) {
        List<MangaUpdateInfo> updates = new ArrayList<>();
        for (int i = 0; i < titlesOf(sourceId).size(); i++) {
            updates.add(new MangaUpdateInfo());
        }
        return updates;
    }

    /**
     * The data file holds no notifications.
     */
    @Override
    public List<PageEntry> getNotifications(Integer from, Integer count, String language) {
        return new ArrayList<>();
    }

    @Override
    public List<ChapterItem> searchSeriesPaged(String query, int page, int pageSize, List<Integer> genreIds, String sort) {
        List<ChapterItem> all = searchSeries(query, 0, genreIds, sort);
        int from = Math.min(all.size(), page * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return new ArrayList<>(all.subList(from, to));
    }

    /**
     * The names of the genres whose name holds the text.
     */
    @Override
    public List<String> getTagNames(String query, Integer limit, String language) {
        List<String> names = new ArrayList<>();
        String needle = query == null ? "" : query.toLowerCase(Locale.US);
        for (JsonElement genre : server.genres()) {
            String name = genre.getAsJsonObject().get("name").getAsString();
            if (name.toLowerCase(Locale.US).contains(needle) && (limit == null || names.size() < limit)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * The meta objects of the oids the data file holds, in the order asked.
     */
    @Override
    public List<JSONObject> getJsonBatch(List<String> oids) throws Exception {
        List<JSONObject> objects = new ArrayList<>();
        for (String oid : oids) {
            JsonObject object = server.metaObject(oid);
            if (object != null) {
                objects.add(new JSONObject(object.toString()));
            }
        }
        return objects;
    }

    @Override
    public JSONObject getJson(String oid) throws Exception {
        JsonObject object = server.metaObject(oid);
        return object == null ? null : new JSONObject(object.toString());
    }

    @Override
    public boolean submitReport(String type, String mangaId, String chapterId, String message, String email, String device) {
        return true;
    }

    @Override
    public String getTitle(int mangaId, String language) {
        JsonObject title = server.title(mangaId);
        return title == null ? null : title.get("name").getAsString();
    }

    /**
     * The titles of the source, best rank first.
     */
    @Override
    public List<ChapterItem> getFeaturedSeries(int sourceId) {
        List<JsonObject> titles = titlesOf(sourceId);
        Collections.sort(titles, (a, b) -> a.get("rank").getAsInt() - b.get("rank").getAsInt());
        List<ChapterItem> items = new ArrayList<>();
        for (JsonObject title : titles) {
            items.add(titleItem(title));
        }
        return items;
    }

    /**
     * The ids that name a title of the data file.
     */
    @Override
    public List<Integer> filterIds(List<Integer> ids, String language) {
        List<Integer> known = new ArrayList<>();
        for (Integer id : ids) {
            if (server.title(id) != null) {
                known.add(id);
            }
        }
        return known;
    }

    /**
     * Nothing is for sale here: an empty page.
     */
    @Override
    public MangaPage getPurchase(Integer mangaId, PurchaseRequest request) {
        MangaPage page = new MangaPage();
        page.mangas = new ArrayList<>();
        page.hasMore = false;
        page.timestamp = System.currentTimeMillis();
        return page;
    }

    @Override
    public JsonResult submitSync(Map<String, Long> timestamps, List<MangaSection> sections) {
        JsonResult result = new JsonResult();
        result.code = 0;
        result.body = new JSONObject();
        return result;
    }

    @Override
    public JSONObject getConfig() throws Exception {
        return new JSONObject(server.data().getAsJsonObject("config").toString());
    }

    @Override
    public boolean removeFavorites(int sourceId, int mangaId, List<String> ids) {
        return true;
    }

    @Override
    public boolean removeRecent(String userId, List<RecentManga> recents) {
        return true;
    }
}
