/*
 * Variant of SourceFilterAdapter whose feed also narrows the query by a keyword taken from the
 * host, which must implement FilterHost.Params or the cast in getFeed fails. Both modes read the
 * source id and blacklist-filtered category counts from SourceCategoryFilter; normal mode sorts by
 * mangaSortBy and maps rows with KeywordSourceCursorMapper, while latest mode sorts by
 * latestSortBy and uses KeywordLatestCursorMapper.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.Map;
import io.reactivex.Flowable;

public final class CategorySourceAdapter extends SourceFilterAdapter {
    public CategorySourceAdapter(SourceLoader.Factory<SourceLoader.Mapper> loaderFactory) {
        // Passes null where the parent takes an ad handler.
        super(loaderFactory, null);
    }

    @Override
    public final Flowable<SourceFeed> getFeed() {
        if (!latestMode) {
            MangaDataStore mangaDataStore = Injector.instance.component.getDataComponent().mangaDataStore;
            int sourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
            Map<SourceCategoryMap, Integer> categoryCounts = SourceCategoryFilter.getInstance().filterBlacklisted(SourceCategoryFilter.getInstance().categoryCounts);
            int categoryId = SourceCategoryFilter.getSelectedCategory();
            // Unlike the parent, the host's keyword is passed where the parent passes null.
            Flowable<Cursor> flowable = mangaDataStore.getSources(sourceId, categoryCounts, categoryId, mangaSortBy, ((FilterHost.Params) getContext()).getKeyword(), null);
            return flowable.map(new KeywordSourceCursorMapper(this));
        } else {
            MangaDataStore mangaDataStore = Injector.instance.component.getDataComponent().mangaDataStore;
            int sourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
            Map<SourceCategoryMap, Integer> categoryCounts = SourceCategoryFilter.getInstance().filterBlacklisted(SourceCategoryFilter.getInstance().categoryCounts);
            int categoryId = SourceCategoryFilter.getSelectedCategory();
            Flowable<Cursor> flowable = mangaDataStore.getLatestSources(sourceId, categoryCounts, categoryId, latestSortBy, ((FilterHost.Params) getContext()).getKeyword());
            return flowable.map(new KeywordLatestCursorMapper(this));
        }
    }
}
