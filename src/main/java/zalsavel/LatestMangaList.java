/*
 * Presenter for the latest-manga list. loadItems queries the store with the source, blacklist
 * filter, selected category and sort order taken from SourceCategoryFilter. CursorToPageMapper
 * then wraps the cursor in a SectionList whose rows LatestMangaRowMapper reads into
 * LatestMangaItem objects. The "latest-sort-by" preference drives both the query and createHeader.
 * mangaSource holds the source of the last load, so onSourceChange reloads only when the source
 * really changed.
 */
package zalsavel;

import android.database.Cursor;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;

import java.util.List;
import io.reactivex.Flowable;

public final class LatestMangaList extends
        ListPresenter implements SectionedPresenter.Callbacks {

    /**
     * CursorToPageMapper passes this to each SourceCursorAdapter it creates.
     */
    LatestMangaRowMapper cursorMapper;
    /**
     * Set by CursorToPageMapper on each load and compared in onSourceChange. Before the first load
     * it is 0.
     */
    int mangaSource;

    public LatestMangaList(SectionSource.Listener<SectionSource.Item> listener, NativeAdHandler adHandler) {
        super(listener, adHandler);
        cursorMapper = new LatestMangaRowMapper();
    }

    @Override
    public final ListItem createItem(int itemId, int itemType) {
        RecyclerItem item = new LatestMangaItem();
        item.setId(itemId);
        // Every created item gets type 71, whatever itemType is passed in.
        item.setType(71);
        return item;
    }

    /**
     * Turns one cursor row into a LatestMangaItem using column indexes cached by
     * readColumnIndexes. Until that method runs, every index is 0 and all fields read column 0.
     */
    static final class LatestMangaRowMapper implements SourceCursorAdapter.RowMapper {

        private int idColumn;
        private int sourceIdColumn;
        private int nameColumn;
        private int statusColumn;
        private int timeColumn;
        private int cidsColumn;

        private LatestMangaRowMapper() {
        }

        @Override
        public final Object mapRow(Cursor cursor) {
            LatestMangaItem item = new LatestMangaItem();
            item.setId(cursor.getInt(idColumn));
            // The source_id column is stored as the item's type.
            item.setType(cursor.getInt(sourceIdColumn));
            item.setTitle(cursor.getString(nameColumn));
            item.status = cursor.getInt(statusColumn);
            // The time is formatted to text once, in the injected locale, so getDetail can return
            // it directly.
            item.updatedTime = DateTimeUtils.formatTime(Injector.instance.resources.getLocale(), cursor.getLong(timeColumn));
            // Example: cids "5,8,13" becomes {5, 8, 13}. A null or empty string leaves chapterIds
            // null. A non-numeric part makes Integer.valueOf throw NumberFormatException.
            String cids = cursor.getString(cidsColumn);
            if (!TextUtils.isEmpty(cids)) {
                String[] ids = cids.split(",");
                item.chapterIds = new int[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    item.chapterIds[i] = Integer.valueOf(ids[i]);
                }
            } else {
                item.chapterIds = null;
            }
            return item;
        }

        @Override
        public final void readColumnIndexes(Cursor cursor) {
            // getColumnIndex returns -1 for any column the cursor lacks.
            idColumn = cursor.getColumnIndex("_id");
            sourceIdColumn = cursor.getColumnIndex("source_id");
            nameColumn = cursor.getColumnIndex("name");
            statusColumn = cursor.getColumnIndex("status");
            timeColumn = cursor.getColumnIndex("time");
            cidsColumn = cursor.getColumnIndex("cids");
        }
    }

    /**
     * List row for one latest manga; getDetail exposes its texts by index.
     */
    public static final class LatestMangaItem extends RecyclerItem {

        String updatedTime;
        int status;
        int[] chapterIds;
        private String countText;

        @Override
        public final String getDetail(int index) {
            // Index 1 returns the update time text, index 0 the chapter count text, and any other
            // index null.
            if (index == 1) {
                return updatedTime;
            } else if (index == 0) {
                // Computed once and cached, so changes to chapterIds afterwards are not reflected.
                // Null chapterIds count as "0".
                if (countText == null) {
                    if (chapterIds == null) {
                        countText = "0";
                    } else {
                        countText = Integer.toString(chapterIds.length);
                    }
                }
                return countText;
            }
            return null;
        }
    }

    @Override
    public final ListHeader createHeader(int count) {
        // Sort values 0, 1 and 2 map to the Rank, Name and Latest Update labels. Any other value
        // leaves sortRes at 0, and the prefix is formatted with an empty string.
        int sortRes = 0;
        int sortOrder = SourceCategoryFilter.getInstance().preferences.getInt("latest-sort-by");
        if (sortOrder == 1) {
            sortRes = R.string.sort_by_Name;
        } else if (sortOrder == 0) {
            sortRes = R.string.sort_by_Rank;
        } else if (sortOrder == 2) {
            sortRes = R.string.sort_by_Latest_Update;
        }
        return new ListHeader(this, 0, getView().getString(R.string.common_number_of_manga, count), null, getView().getString(R.string.sort_by_prefix, sortRes != 0 ? getView().getString(sortRes) : ""));
    }

    @Override
    public final Flowable<SectionList> loadItems() {
        // The manga-source preference is read here and read again in CursorToPageMapper, which
        // stores that second value as mangaSource.
        return Injector.instance.component.getDataComponent().store.queryMangas(SourceCategoryFilter.getInstance().preferences.getInt("manga-source"), SourceCategoryFilter.getInstance().filterBlacklisted(null), SourceCategoryFilter.getInstance().getSelectedCategory(), SourceCategoryFilter.getInstance().preferences.getInt("latest-sort-by"), null).map(new CursorToPageMapper(this));
    }

    @Override
    public final Flowable<List<DownloadTarget>> loadSections(List<MangaGroupItem> groups) {
        // This list has no extra sections; the groups argument is ignored.
        return Flowable.fromCallable(EmptyArrayListCallable.INSTANCE);
    }

    @Override
    public final Flowable<Page> buildPage(List<MangaGroupItem> groups,
                                    List<DownloadTarget> selected, ListOptions options, PageLoader.Callback callback, int itemShown) {
        return PageBuilder.build(groups, selected, itemShown, options, callback);
    }

    @Override
    public final void setSortOrder(int sortOrder) {
        // Only stores the preference. The new order takes effect on the next loadItems and
        // createHeader calls.
        SourceCategoryFilter.getInstance().preferences.setInt("latest-sort-by", sortOrder);
    }

    @Override
    public final void registerEventBus() {
        super.registerEventBus();
        // Registered after the superclass and unregistered before it below, in reverse order.
        BusRegistry.getInstance().register(this);
    }

    @Override
    public final void unregisterEventBus() {
        BusRegistry.getInstance().unregister(this);
        super.unregisterEventBus();
    }

    @BusSubscribe(sticky = true)
    public final void onSourceChange(SourceChangeEvent event) {
        // Clears the view and reloads only when the preference differs from the source of the last
        // load. An event for the current source does nothing.
        if (mangaSource != SourceCategoryFilter.getInstance().preferences.getInt("manga-source")) {
            getView().setItems(Page.empty());
            reload(true);
        }
    }

    @Override
    public final DisplayToggleSettings getAdConfig() {
        // Returns the display toggle of the catalog native's discover-latest position from the
        // "server-ads-config" entry.
        return ((AdPlacements) Injector.instance.component.getConfigComponent().getConfig("server-ads-config", AdPlacements.class)).catalogNative.positions.discoverLatest;
    }
}
