/*
 * Feeds the filtered source list: getFeed queries MangaDataStore with the source id, selected
 * category and blacklist-filtered category counts from SourceCategoryFilter, then maps each
 * emitted cursor into a SourceFeed. A latestMode flag switches between two query styles, each with
 * its own sort field and row reader: normal mode uses SourceReader and latest mode uses
 * CategoryReader. The sort fields start from stored preferences, are changed by onSortSelected and
 * shape the section header and sort options; CategorySourceAdapter reuses the readers and
 * observer.
 */
package zalsavel;

import android.database.Cursor;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import io.reactivex.Flowable;

public class SourceFilterAdapter extends BaseFilterAdapter implements SortableAdapter.SortListener {
    // Sort values: 0 = rank, 1 = name, 2 = latest update
    protected int mangaSortBy;
    /**
     * Sort used in latest mode; mangaSortBy serves normal mode, and the two change independently.
     */
    protected int latestSortBy;
    /**
     * Chooses which query, sort field and row reader getFeed uses; it is read each time getFeed is
     * called, so a change takes effect on the next feed.
     */
    protected boolean latestMode;
    /**
     * Shared with the cursor mappers, which pass these readers into each SourceCursorAdapter.
     */
    public SourceReader sourceReader = new SourceReader();
    public CategoryReader categoryReader = new CategoryReader();

    public SourceFilterAdapter(SourceLoader.Factory<SourceLoader.Mapper> loaderFactory, NativeAdHandler adHandler) {
        super(loaderFactory, null);
        this.mangaSortBy = SourceCategoryFilter.getInstance().preferences.getInt("manga-sort-by");
        this.latestSortBy = SourceCategoryFilter.getInstance().preferences.getInt("latest-sort-by");
    }


    public final void setLatestMode(boolean latestMode) {
        this.latestMode = latestMode;
    }

    public final boolean isLatestMode() {
        return this.latestMode;
    }

    @Override
    public Flowable<SourceFeed> getFeed() {
        if (!latestMode) {
            MangaDataStore mangaDataStore = Injector.instance.component.getDataComponent().mangaDataStore;
            int sourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
            Map<SourceCategoryMap, Integer> categoryCounts = SourceCategoryFilter.getInstance().filterBlacklisted(SourceCategoryFilter.getInstance().categoryCounts);
            int categoryId = SourceCategoryFilter.getSelectedCategory();
            Flowable<Cursor> flowable = mangaDataStore.getSources(sourceId, categoryCounts, categoryId, mangaSortBy, null, null);
            return flowable.map(new SourceRowCursorMapper(this));
        } else {
            MangaDataStore mangaDataStore = Injector.instance.component.getDataComponent().mangaDataStore;
            int sourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
            Map<SourceCategoryMap, Integer> categoryCounts = SourceCategoryFilter.getInstance().filterBlacklisted(SourceCategoryFilter.getInstance().categoryCounts);
            int categoryId = SourceCategoryFilter.getSelectedCategory();
            Flowable<Cursor> flowable = mangaDataStore.getLatestSources(sourceId, categoryCounts, categoryId, latestSortBy, null);
            // Latest rows carry time and category ids, so they are read with CategoryReader.
            return flowable.map(new CategoryRowCursorMapper(this));
        }
    }

    @Override
    public final Flowable<List<DownloadTarget>> getDownloadTargets(List<MangaGroupItem> list) {
        return null;
    }


    @Override
    public final SectionHeader getSectionHeader(int count) {
        // Example: in latest mode with latestSortBy 2 the header ends in the latest-update label;
        // an unknown value leaves the sort label empty.
        int sortBy = this.latestMode ? this.latestSortBy : this.mangaSortBy;
        int sortLabelRes = 0;
        if (sortBy == 1) {
            sortLabelRes = R.string.sort_by_Name;
        } else if (sortBy == 0) {
            sortLabelRes = R.string.sort_by_Rank;
        } else if (sortBy == 2) {
            sortLabelRes = R.string.sort_by_Latest_Update;
        }
        return new SectionHeader(this, 0, this.getContext().getString(R.string.common_number_of_manga, count), null, this.getContext().getString(R.string.sort_by_prefix, sortLabelRes != 0 ? this.getContext().getString(sortLabelRes) : ""));
    }

    @Override
    public final Flowable<PageResult> getPage(List<MangaGroupItem> list, List<DownloadTarget> downloadTargets, QueryFilter queryFilter, PageLoader.Callback callback, int page) {
        // Paging is delegated to PageBuilder with the page number moved ahead of the filter.
        return PageBuilder.load(list, downloadTargets, page, queryFilter, callback);
    }

    public final Collection<Integer> getSortOptions() {
        // Sorting by latest update is offered only in latest mode.
        return this.latestMode ? Arrays.asList(1, 0, 2) : Arrays.asList(1, 0);
    }

    public final int getSortBy() {
        return this.latestMode ? this.latestSortBy : this.mangaSortBy;
    }

    @Override
    public final void onSortSelected(int sortBy) {
        if (this.latestMode) {
            this.latestSortBy = sortBy;
            return;
        }
        this.mangaSortBy = sortBy;
    }

    @Override public final DisplayToggleSettings getDisplaySettings() {
        return null;
    }

    /**
     * Reads normal-mode rows into FilterEntry objects carrying id, source id, name and author.
     */
    public static final class SourceReader implements SourceCursorAdapter.RowMapper {
        private int idColumn;
        private int sourceIdColumn;
        private int nameColumn;
        private int authorColumn;

        private SourceReader() {
        }

        @Override
        public final Object mapRow(Cursor cursor) {
            FilterEntry filterEntry = new FilterEntry();
            filterEntry.setId(cursor.getInt(this.idColumn));
            filterEntry.setSourceId(cursor.getInt(this.sourceIdColumn));
            filterEntry.setName(cursor.getString(this.nameColumn));
            filterEntry.author = cursor.getString(this.authorColumn);
            return filterEntry;
        }

        @Override
        public final void bindColumns(Cursor cursor) {
            this.idColumn = cursor.getColumnIndex("_id");
            this.sourceIdColumn = cursor.getColumnIndex("source_id");
            this.nameColumn = cursor.getColumnIndex("name");
            this.authorColumn = cursor.getColumnIndex("author");
        }
    }

    /**
     * Reads latest-mode rows, turning the time column into a locale-formatted description and the
     * cids column into an int array.
     */
    public static final class CategoryReader implements SourceCursorAdapter.RowMapper {
        private int idColumn;
        private int sourceIdColumn;
        private int nameColumn;
        private int timeColumn;
        private int cidsColumn;

        private CategoryReader() {
        }

        @Override
        public final Object mapRow(Cursor cursor) {
            FilterEntry filterEntry = new FilterEntry();
            filterEntry.setId(cursor.getInt(this.idColumn));
            filterEntry.setSourceId(cursor.getInt(this.sourceIdColumn));
            filterEntry.setName(cursor.getString(this.nameColumn));
            filterEntry.description = DateTimeUtils.format(Injector.instance.appComponent.getLocale(), cursor.getLong(this.timeColumn));
            String cids = cursor.getString(this.cidsColumn);
            // Comma-separated category ids
            if (!TextUtils.isEmpty(cids)) {
                // Example: cids "3,7" becomes {3, 7}; every piece must parse as an integer or
                // Integer.valueOf throws.
                String[] ids = cids.split(",");
                int[] categoryIds = new int[ids.length];
                for (int i = 0; i < ids.length; ++i) {
                    categoryIds[i] = Integer.valueOf(ids[i]);
                }
                filterEntry.categoryIds = categoryIds;
            } else {
                // An empty or null cids value leaves categoryIds null, which getField treats like
                // a normal-mode row.
                filterEntry.categoryIds = null;
            }
            return filterEntry;
        }

        @Override
        public final void bindColumns(Cursor cursor) {
            this.idColumn = cursor.getColumnIndex("_id");
            this.sourceIdColumn = cursor.getColumnIndex("source_id");
            this.nameColumn = cursor.getColumnIndex("name");
            this.timeColumn = cursor.getColumnIndex("time");
            this.cidsColumn = cursor.getColumnIndex("cids");
        }
    }

    /**
     * Row model for both readers; only CategoryReader sets categoryIds, and only when cids is
     * non-empty.
     */
    public static final class FilterEntry extends RecyclerItem {
        int[] categoryIds;
        String author;
        String description;

        @Override public final String getField(int field) {
            String value = null;
            if (field == 1) {
                // Field 1 shows the time description for rows with category ids and the author
                // otherwise.
                value = this.categoryIds != null ? this.description : this.author;
            } else if (field == 0 && this.categoryIds != null && this.description != null) {
                // Field 0 is the category count, e.g. "2" for ids {3, 7}; other fields, or rows
                // without ids or description, give null.
                value = Integer.toString(this.categoryIds.length);
            }
            return value;
        }
    }
}
