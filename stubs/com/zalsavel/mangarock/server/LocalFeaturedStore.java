// Stand-in for the app's featured-content API behind FeaturedMangaStore (the For You feed and the titles of a category): answers from the replacement server's data file (replacement-data.json).
package com.zalsavel.mangarock.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Flowable;
import zalsavel.FeaturedMangaStore;
import zalsavel.SectionGroup;
import zalsavel.SimilarMangaItem;

/**
 * The For You feed of the data file's titles: "popular this week" (by rank), "recommended" (latest
 * updated first), the sections the app fills itself (the favorites' new chapters, the
 * campaign's series), then the data file's own sections ("for_you": a card, a story, a promotion,
 * a collection). A category is a source: its titles are the source's.
 */
public final class LocalFeaturedStore implements FeaturedMangaStore {
    private final ReplacementServer server;
    private final Gson gson = new Gson();

    public LocalFeaturedStore(ReplacementServer server) {
        this.server = server;
    }

    private List<JsonObject> titles() {
        List<JsonObject> titles = new ArrayList<>();
        for (JsonElement title : server.titles()) {
            titles.add(title.getAsJsonObject());
        }
        return titles;
    }

    private static JsonObject text(String english) {
        JsonObject text = new JsonObject();
        text.addProperty("en", english);
        return text;
    }

    private static JsonObject section(String id, String type, String component, String title, JsonArray data) {
        JsonObject section = new JsonObject();
        section.addProperty("sectionId", id);
        section.addProperty("type", type);
        section.add("title", text(title));
        JsonObject items = new JsonObject();
        items.addProperty("component", component);
        items.add("data", data);
        section.add("items", items);
        return section;
    }

    /** A title as a feed item (id, source, name, the author its subtitle shows, rank badge, last update). */
    private JsonObject seriesItem(JsonObject title, boolean ranked) {
        JsonObject item = new JsonObject();
        item.addProperty("mangaId", title.get("mid").getAsInt());
        item.addProperty("count", title.get("msid").getAsInt());
        item.addProperty("title", title.get("name").getAsString());
        item.addProperty("thumbnailUrl", title.has("author") ? title.get("author").getAsString() : null);
        item.addProperty("rank", ranked && title.has("rank") ? title.get("rank").getAsInt() : 0);
        item.addProperty("timestamp", title.has("last_update") ? title.get("last_update").getAsLong() : 0L);
        return item;
    }

    @Override
    public Flowable<SectionGroup> fetchByName(final String name) {
        return Flowable.fromCallable(() -> {
            List<JsonObject> byRank = titles();
            Collections.sort(byRank, (a, b) -> Integer.compare(a.get("rank").getAsInt(), b.get("rank").getAsInt()));
            JsonArray popular = new JsonArray();
            for (JsonObject title : byRank) {
                popular.add(seriesItem(title, true));
            }
            List<JsonObject> byUpdate = titles();
            Collections.sort(byUpdate, (a, b) -> Long.compare(b.get("last_update").getAsLong(), a.get("last_update").getAsLong()));
            JsonArray recommended = new JsonArray();
            for (JsonObject title : byUpdate) {
                recommended.add(seriesItem(title, false));
            }
            JsonArray sections = new JsonArray();
            sections.add(section("hot-update", "hot_update", "MangaThumbnailItem", "New chapters of your favorites", new JsonArray()));
            sections.add(section("popular-this-week", "popular_this_week", "MangaThumbnailItem", "Popular this week", popular));
            sections.add(section("campaign-series", "campaign_series", "MangaThumbnailItem", "Picked for you", null));
            sections.add(section("recommended", "recommendation", "MangaThumbnailItem", "Recommended", recommended));
            // Each for_you section is deep-copied before withAbsoluteUrls rewrites its "...Url"
            // fields, so the server's data object keeps its relative paths and repeated calls
            // don't prefix the base URL twice.
            for (JsonElement served : server.data().getAsJsonArray("for_you")) {
                sections.add(withAbsoluteUrls(served.getAsJsonObject().deepCopy()));
            }
            JsonObject group = new JsonObject();
            group.addProperty("trackingId", name);
            group.add("sections", sections);
            return gson.fromJson(group, SectionGroup.class);
        });
    }

    /** The section with its items' image and detail paths ("...Url", when set) as URLs on the server. */
    private JsonObject withAbsoluteUrls(JsonObject section) {
        for (JsonElement item : section.getAsJsonObject("items").getAsJsonArray("data")) {
            for (String key : item.getAsJsonObject().keySet()) {
                JsonElement value = item.getAsJsonObject().get(key);
                if (key.endsWith("Url") && !value.getAsString().isEmpty()) {
                    item.getAsJsonObject().addProperty(key, server.absolute(value.getAsString()));
                }
            }
        }
        return section;
    }

    private static SimilarMangaItem similarItem(JsonObject title) {
        SimilarMangaItem item = new SimilarMangaItem();
        item.mangaId = title.get("mid").getAsInt();
        item.sourceId = title.get("msid").getAsInt();
        item.oid = title.get("oid").getAsString();
        item.name = title.get("name").getAsString();
        item.author = title.has("author") ? title.get("author").getAsString() : null;
        item.completed = title.has("completed") && title.get("completed").getAsBoolean();
        item.thumbnailId = item.mangaId;
        return item;
    }

    private List<SimilarMangaItem> itemsOf(int sourceId) {
        List<SimilarMangaItem> items = new ArrayList<>();
        for (JsonObject title : titles()) {
            if (title.get("msid").getAsInt() == sourceId) {
                items.add(similarItem(title));
            }
        }
        return items;
    }

    @Override
    public Flowable<List<SimilarMangaItem>> fetchChapters(final int categoryId) {
        return Flowable.fromCallable(() -> itemsOf(categoryId));
    }

    /** Nothing is downloaded on the server's side. */
    @Override
    public Flowable<List<SimilarMangaItem>> fetchDownloadedChapters(int chapterId) {
        return Flowable.just((List<SimilarMangaItem>) new ArrayList<SimilarMangaItem>());
    }

    /** The feed of one title: the other titles of its source. */
    @Override
    public Flowable<SectionGroup> fetchMangaDetail(final int itemId, boolean refresh) {
        return Flowable.fromCallable(() -> {
            JsonObject title = server.title(itemId);
            JsonArray others = new JsonArray();
            if (title != null) {
                for (JsonObject other : titles()) {
                    if (other.get("msid").getAsInt() == title.get("msid").getAsInt() && other.get("mid").getAsInt() != itemId) {
                        others.add(seriesItem(other, false));
                    }
                }
            }
            JsonArray sections = new JsonArray();
            sections.add(section("same-source", "same_source", "MangaThumbnailItem", "From the same source", others));
            JsonObject group = new JsonObject();
            group.addProperty("trackingId", String.valueOf(itemId));
            group.add("sections", sections);
            return gson.fromJson(group, SectionGroup.class);
        });
    }

    /** Whether the title is one of the category's (source's). */
    @Override
    public Flowable<Boolean> hasChapter(final int categoryId, final int chapterId) {
        return Flowable.fromCallable(() -> {
            JsonObject title = server.title(chapterId);
            return title != null && title.get("msid").getAsInt() == categoryId;
        });
    }

    /** The server keeps no reading state. */
    @Override
    public Flowable<List<SimilarMangaItem>> fetchUnreadChapters(int categoryId) {
        return Flowable.just((List<SimilarMangaItem>) new ArrayList<SimilarMangaItem>());
    }

    /** The category's titles by source, at most limit of each. */
    @Override
    public Flowable<LinkedHashMap<Integer, List<SimilarMangaItem>>> fetchChaptersGrouped(final int categoryId, final int limit) {
        return Flowable.fromCallable(() -> {
            LinkedHashMap<Integer, List<SimilarMangaItem>> groups = new LinkedHashMap<>();
            for (JsonObject title : titles()) {
                int source = title.get("msid").getAsInt();
                if (categoryId > 0 && source != categoryId) {
                    continue;
                }
                List<SimilarMangaItem> group = groups.get(source);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(source, group);
                }
                if (group.size() < limit) {
                    group.add(similarItem(title));
                }
            }
            return groups;
        });
    }
}
