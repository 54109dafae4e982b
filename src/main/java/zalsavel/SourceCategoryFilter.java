/*
 * A process-wide singleton that holds the current manga source, its category counts and a static
 * selected category, and marks blacklisted categories in count maps. setSource saves the source id
 * under manga-source, and filterBlacklisted reloads the source from that id when none is in
 * memory. The selected category is static, so it is shared by all callers, and 0 means no
 * selection. The blacklist comes from remote config on every call to filterBlacklisted.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SourceCategoryFilter {
    public static final List<Integer> defaultCategoryIds = Arrays.asList(new Integer[]{0, 2, 3});

    private static volatile SourceCategoryFilter instance;

    public ListSortSettingsStore preferences = Injector.instance.component.preferences();

    public Map<SourceCategoryMap, Integer> categoryCounts;

    private MangaSource source;
    private static int selectedCategory = 0;

    private static final Object lock = new Object();

    /**
     * Synchronized lazy creation, so concurrent first calls get the same instance.
     */
    public static synchronized SourceCategoryFilter getInstance() {
        if (instance == null) {
            instance = new SourceCategoryFilter();
        }
        return instance;
    }

    private SourceCategoryFilter() {}

    public static boolean isSpecialCategory(int category) {
        return category == 71;
    }

    /**
     * Whether the source is the app's own (71): its chapters come from no source website, so
     * there is no source page to troubleshoot.
     */
    public boolean isCustomSource(int sourceId) {
        return isSpecialCategory(sourceId);
    }

    /**
     * A null source stores 0 as the saved id.
     */
    public final void setSource(MangaSource source) {
        this.source = source;
        if (source != null) {
            int sourceId = source.getId();
            preferences.putInt2("manga-source", sourceId);
        } else {
            preferences.putInt2("manga-source", 0);
        }
    }

    public static int getSelectedCategory() {
        return selectedCategory;
    }

    public static void setSelectedCategory(int selectedCategory) {
        SourceCategoryFilter.selectedCategory = selectedCategory;
    }

    public static boolean hasSelectedCategory() {
        return getSelectedCategory() != 0;
    }

    public static void clearSelectedCategory() {
        setSelectedCategory(0);
    }

    /**
     * Returns counts unchanged when the blacklist is empty or the source cannot be resolved.
     * Otherwise it returns a copy in which each blacklisted category of the source maps to -1.
     * Example: blacklist {5}, source categories 2 and 5, counts {A:3} give {A:3, category 5:-1}.
     */
    public Map<SourceCategoryMap, Integer> filterBlacklisted(Map<SourceCategoryMap, Integer> counts) {
        ContentFilterConfig config = (ContentFilterConfig) Injector.instance.component.remoteConfig()
                .getObject("server-black-list-config", ContentFilterConfig.class);

        int[] toDelete = config.contentBlacklistCategories;

        if (toDelete == null || toDelete.length == 0) {
            return counts;
        }

        // Falls back to the saved source id, caching the result in the field; a failing lookup
        // leaves the counts as they were.
        if (source == null || source.getCategoryMap() == null) {
            try {
                source = Injector.instance.component.repositoryManager().mangaSourceStore
                        .getSource(preferences.getInt("manga-source"));
            } catch (Exception e) {
                return counts;
            }
        }

        if (source == null || source.getCategoryMap() == null) {
            return counts;
        }

        Set<Integer> toDeleteSet = new HashSet<>(); // on remote config, categories to remove
        for (int j : toDelete) {
            toDeleteSet.add(j);
        }

        Map<SourceCategoryMap, Integer> newCounts = new HashMap<>();
        // A null counts map still yields a result that holds only the -1 markers.
        if (counts != null) {
            newCounts.putAll(counts);
        }

        for (SourceCategoryMap category : source.getCategoryMap()) {
            if (toDeleteSet.contains(category.getCategoryId())) {
                newCounts.put(category, -1);
            }
        }
        return newCounts;
    }

    /**
     * Any non-zero count, including the -1 blacklist marker, counts as active.
     */
    public final boolean hasActiveCategories() {
        if (categoryCounts != null) {
            for (int count : categoryCounts.values()) {
                if (count != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when no counts are set, and otherwise a new map without zero entries, leaving
     * categoryCounts unchanged.
     */
    public final Map<SourceCategoryMap, Integer> getActiveCategoryCounts() {
        if (categoryCounts == null) {
            return null;
        }

        Map<SourceCategoryMap, Integer> counts = new HashMap<>();
        for (SourceCategoryMap category : categoryCounts.keySet()) {
            int count = categoryCounts.get(category);
            if (count != 0) {
                counts.put(category, count);
            }
        }
        return counts;
    }

    /**
     * Reads the stored favorites sort order; a stored value of 1 is reset to 0.
     *
     * @return the sort order in use
     */
    public final int getFavoritesSortOrder() {
        int order = preferences.getInt("favorites-sort-by");

        // The reset is written back, so later reads also return 0. Example: stored 1 gives 0, and
        // stored 2 is returned unchanged.
        if (order == 1) {
            preferences.putInt2("favorites-sort-by", 0);
            order = 0;
        }
        return order;
    }

}
