package com.zalsavel.mangarock.android.screens_v3.main.discover.latest_update;

import android.database.Cursor;

import com.zalsavel.mangarock.android.screens_v3.main.discover.all.AllMangaFragment;

import java.util.Arrays;
import java.util.Collection;

import io.reactivex.Flowable;
import zalsavel.AdPlacements;
import zalsavel.DialogHelper;
import zalsavel.DisplayToggleSettings;
import zalsavel.Injector;
import zalsavel.LatestUpdateSelectListener;
import zalsavel.SourceCategoryFilter;

/**
 * The Discover tab's "Latest update" page: the current source's titles in the sort picked
 * ("latest-sort-by": latest update first unless another is picked), with the catalog's native ads
 * where the discover-latest position of the ads config places them.
 */
public class LatestUpdateFragment extends AllMangaFragment {
    @Override
    protected String getLocation() {
        return "discover_latest_update";
    }

    @Override
    protected String getSortKey() {
        return "latest-sort-by";
    }

    /** Name, rank and latest update. */
    @Override
    protected Collection<Integer> getSortOptions() {
        return Arrays.asList(1, 0, 2);
    }

    @Override
    protected Flowable<Cursor> queryLibrary(int sourceId, int sortBy) {
        SourceCategoryFilter filter = SourceCategoryFilter.getInstance();
        return Injector.instance.getRepositoryManager().mangaDataStore.getLatestSources(sourceId,
                filter.filterBlacklisted(filter.categoryCounts), SourceCategoryFilter.getSelectedCategory(), sortBy, null);
    }

    /** The catalog native's discover-latest position of the stored "server-ads-config". */
    @Override
    protected DisplayToggleSettings getAdConfig() {
        return ((AdPlacements) Injector.instance.configStore().get("server-ads-config", AdPlacements.class)).catalogNative.positions.discoverLatest;
    }

    @Override
    protected void showSortDialog() {
        DialogHelper.showSortByDialog(getContext(), getSortOptions(),
                SourceCategoryFilter.getInstance().preferences.getInt(getSortKey()), new LatestUpdateSelectListener(this));
    }

    /** Keeps the sort picked and loads the titles again in it. */
    public static void applySortOrder(LatestUpdateFragment fragment, int sortBy) {
        SourceCategoryFilter.getInstance().preferences.putInt2("latest-sort-by", sortBy);
        fragment.reload();
    }
}
