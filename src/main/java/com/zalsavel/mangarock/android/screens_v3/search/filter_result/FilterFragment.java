/*
 * Loads the filtered titles in one blocking step and serves them to the base catalog fragment's
 * three sources. The first-page source runs loadTitles and stores the result in the shared group
 * field. The items and page sources then build the count header and the section list from that
 * same field, so both read whatever the last load left there. loadTitles also fills the thumbnails
 * map, which TitleAdapter reads when it binds each title row. The sort lives in the
 * "manga-sort-by" preference: it is read by the query, the header label and the picker, and
 * written by applySort.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter_result;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrilin.baseui.listfragment.BaseCatalogFragment;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import zalsavel.CatalogAdapter;
import zalsavel.CatalogItem;
import zalsavel.CatalogResult;
import zalsavel.DownloadTarget;
import zalsavel.FilterFragmentListener;
import zalsavel.Injector;
import zalsavel.ItemsResult;
import zalsavel.FeaturedMangaStore;
import zalsavel.MangaDataStore;
import zalsavel.MangaGroupItem;
import zalsavel.ScreenUtils;
import zalsavel.SectionList;
import zalsavel.SimilarMangaItem;
import zalsavel.SortPicker;
import zalsavel.SourceCategoryFilter;

/**
 * The titles of the current source ("manga-source") that match the filter of
 * SourceCategoryFilter (status and included or excluded genres), in a grid headed by their number
 * and the sort in use ("manga-sort-by": 0 rank, 1 name); a tap on the header picks the sort, a tap
 * on a title opens its page. The source's titles (all sources' for none) are read from the server
 * first (those not stored are kept), then filtered by the library query.
 */
public class FilterFragment extends BaseCatalogFragment {
    /**
     * Sort values handed to SortPicker from onHeaderClick, in this order: 1 (name), then 0 (rank).
     */
    static final int[] SORT_OPTIONS = {1, 0};

    /**
     * Thumbnail URL by manga id, written by loadTitles and read when binding rows. Nothing here
     * clears it, so entries from earlier loads stay, and a later load overwrites the same id.
     */
    private final Map<Integer, String> thumbnails = new HashMap<>();
    /**
     * Null until the first page has loaded; headers and getPageSource treat null as no titles.
     */
    private MangaGroupItem group;

    /**
     * Saves the chosen sort and calls the base reload, so the next query orders its rows by it.
     */
    public static void applySort(FilterFragment fragment, int sortBy) {
        SourceCategoryFilter.getInstance().preferences.putInt2("manga-sort-by", sortBy);
        fragment.reload();
    }

    /** Loads the titles again for the filter as it is now. */
    public void reloadResults() {
        reload();
    }

    @Override
    protected int getViewCacheSize() {
        return 4;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.v3_frag_filter_result;
    }

    @Override
    protected int getSpanCount() {
        // Grid columns come from ScreenUtils for the current context.
        return ScreenUtils.getColumnCount(getContext());
    }

    @Override
    protected CatalogAdapter createAdapter() {
        return new TitleAdapter();
    }

    @Override
    protected Observable<ItemsResult> getFirstPageSource() {
        // fromCallable defers the blocking loadTitles until subscription, and each subscription
        // loads again.
        return Observable.fromCallable(new Callable<ItemsResult>() {
            @Override
            public ItemsResult call() throws Exception {
                // Kept in the field so headers and getPageSource reuse this load instead of
                // querying again.
                group = loadTitles();
                return new ItemsResult(Collections.singletonList(group), true, true);
            }
        });
    }

    @Override
    protected Observable<List<DownloadTarget>> getItemsSource() {
        return Observable.fromCallable(new Callable<List<DownloadTarget>>() {
            @Override
            public List<DownloadTarget> call() {
                return headers();
            }
        });
    }

    @Override
    protected Observable<CatalogResult> getPageSource() {
        return Observable.fromCallable(new Callable<CatalogResult>() {
            @Override
            public CatalogResult call() {
                // Before any load the list is empty, and headers() is empty too.
                List<MangaGroupItem> groups = new ArrayList<>();
                if (group != null) {
                    groups.add(group);
                }
                return new CatalogResult(new SectionList(groups, headers()));
            }
        });
    }

    /** One header over all titles; none when no title matches. */
    private List<DownloadTarget> headers() {
        List<DownloadTarget> headers = new ArrayList<>();
        // getResources needs the fragment attached, so a detached fragment or an empty group gives
        // no header.
        if (group != null && group.getCount() > 0 && isAdded()) {
            // The count both picks the plural form and fills it in: 3 titles use the quantity
            // string for 3, formatted with 3.
            headers.add(new DownloadTarget(group.getCount(), getResources().getQuantityString(
                    R.plurals.search_across_result_count, group.getCount(), group.getCount())));
        }
        return headers;
    }

    private TitleGroup loadTitles() throws Exception {
        SourceCategoryFilter filter = SourceCategoryFilter.getInstance();
        // The source id comes from the "manga-source" preference, and the same id is used for the
        // server fetch and the query below.
        int sourceId = filter.preferences.getInt("manga-source");
        MangaDataStore dataStore = Injector.instance.getRepositoryManager().mangaDataStore;
        List<String> oids = new ArrayList<>();
        // Integer.MAX_VALUE as the limit means no cap, and blockingFirst waits for the first
        // emission. The oids of every group are collected into one list.
        for (List<SimilarMangaItem> titles : Injector.instance.find(FeaturedMangaStore.class)
                .fetchChaptersGrouped(sourceId, Integer.MAX_VALUE).blockingFirst().values()) {
            for (SimilarMangaItem title : titles) {
                oids.add(title.oid);
            }
        }
        // Only mangas this lookup returns get a thumbnail; the other titles bind with no image.
        for (Manga manga : dataStore.getMangasByOids(oids, null).blockingFirst()) {
            thumbnails.put(manga.getId(), manga.getThumbnailUrl());
        }
        // The query takes the source, the category counts with blacklisted ones filtered out, the
        // selected category and the saved sort, so the row order is the order shown.
        Cursor cursor = dataStore.getSources(sourceId, filter.filterBlacklisted(filter.categoryCounts),
                SourceCategoryFilter.getSelectedCategory(), filter.preferences.getInt("manga-sort-by"), null, null)
                .blockingFirst();
        List<Title> titles = new ArrayList<>();
        try {
            // Column indexes are looked up once before the loop rather than for each row.
            int idColumn = cursor.getColumnIndex("_id");
            int nameColumn = cursor.getColumnIndex("name");
            int authorColumn = cursor.getColumnIndex("author");
            // The cursor starts before the first row; no rows gives an empty group and therefore
            // no header.
            while (cursor.moveToNext()) {
                titles.add(new Title(cursor.getInt(idColumn), cursor.getString(nameColumn), cursor.getString(authorColumn)));
            }
        } finally {
            cursor.close();
        }
        return new TitleGroup(titles);
    }

    void onHeaderClick() {
        // The current sort value is passed along with the options; the listener gets this
        // fragment.
        SortPicker.show(getContext(), SORT_OPTIONS, SourceCategoryFilter.getInstance().preferences.getInt("manga-sort-by"),
                new FilterFragmentListener(this));
    }

    void onTitleClick(Title title) {
        // Opens the title's page by the _id read from the query.
        startActivity(MangaInfoActivity.newIntent(getContext(), title.id, "filter_result"));
    }

    /** A title row of the library query. */
    static final class Title {
        final int id;
        final String name;
        final String author;

        Title(int id, String name, String author) {
            this.id = id;
            this.name = name;
            this.author = author;
        }
    }

    /**
     * Positions map straight onto the titles list, so item 0 is the first query row.
     */
    static final class TitleGroup implements MangaGroupItem {
        final List<Title> titles;

        TitleGroup(List<Title> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }
    }

    /**
     * Header and title layouts share one Holder; header rows use only text1 and text2.
     */
    final class TitleAdapter extends CatalogAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Only TYPE_HEADER gets the header layout; every other view type is a title row.
            if (viewType == CatalogItem.TYPE_HEADER) {
                return new Holder(inflater.inflate(R.layout.v3_item_search_source_header, parent, false));
            }
            return new Holder(inflater.inflate(R.layout.v3_item_search_manga, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Holder holder = (Holder) viewHolder;
            Object data = getItem(position).getData();
            // A DownloadTarget item is the count header from headers(), and its title is the count
            // text.
            if (data instanceof DownloadTarget) {
                holder.text1.setText(((DownloadTarget) data).title);
                // The second header line names the sort now saved, so it follows applySort after a
                // reload.
                holder.text2.setText(SortPicker.labelOf(SourceCategoryFilter.getInstance().preferences.getInt("manga-sort-by")));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHeaderClick();
                    }
                });
                return;
            }
            final Title title = (Title) data;
            holder.text1.setText(title.name);
            holder.text2.setText(title.author);
            // The more button is hidden on every title row.
            holder.more.setVisibility(View.GONE);
            // Holders are reused, so an empty or missing URL clears Glide's request and the
            // drawable; otherwise the row would keep an earlier title's picture.
            String thumbnail = thumbnails.get(title.id);
            if (!TextUtils.isEmpty(thumbnail)) {
                Glide.with(holder.itemView.getContext()).load(thumbnail).into(holder.thumbnail);
            } else {
                Glide.clear(holder.thumbnail);
                holder.thumbnail.setImageDrawable(null);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleClick(title);
                }
            });
        }
    }

    /**
     * Views are looked up once, when the holder is created.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;
        final ImageView thumbnail;
        final View more;

        Holder(View view) {
            super(view);
            text1 = (TextView) view.findViewById(R.id.text1);
            text2 = (TextView) view.findViewById(R.id.text2);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            more = view.findViewById(R.id.btn_more);
        }
    }
}
