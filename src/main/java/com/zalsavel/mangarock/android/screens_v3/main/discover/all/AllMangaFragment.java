package com.zalsavel.mangarock.android.screens_v3.main.discover.all;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrilin.baseui.listfragment.BaseCatalogFragment;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import zalsavel.AdViewItem;
import zalsavel.AllMangaPageListener;
import zalsavel.AppConfigManager;
import zalsavel.CatalogAdapter;
import zalsavel.CatalogItem;
import zalsavel.CatalogResult;
import zalsavel.DialogHelper;
import zalsavel.DisplayToggleSettings;
import zalsavel.DownloadTarget;
import zalsavel.Injector;
import zalsavel.ItemsResult;
import zalsavel.MangaDataStore;
import zalsavel.MangaGroupItem;
import zalsavel.FeaturedMangaStore;
import zalsavel.ScreenUtils;
import zalsavel.SectionList;
import zalsavel.SimilarMangaItem;
import zalsavel.SourceCategoryFilter;
import zalsavel.Workspace;

/**
 * The Discover tab's "All manga" page: every title of the current source ("manga-source"), in the
 * sort picked ("manga-sort-by": rank or name), in a grid under a header with their number and the
 * sort; a tap on the header picks the sort. A tap on a title opens the title's page. Native ads of
 * the catalog's handler go where the page's ad config places them (none here).
 */
public class AllMangaFragment extends BaseCatalogFragment {

    private TitleGroup group;

    /** Where a title opened from here was opened from. */
    protected String getLocation() {
        return "discover_all";
    }

    /** The preference holding this page's sort: 0 rank, 1 name, 2 latest update. */
    protected String getSortKey() {
        return "manga-sort-by";
    }

    /** The sorts this page offers: name and rank. */
    protected Collection<Integer> getSortOptions() {
        return Arrays.asList(1, 0);
    }

    /** The source's library rows (filtered as the source filter says) in the given sort. */
    protected Flowable<Cursor> queryLibrary(int sourceId, int sortBy) {
        SourceCategoryFilter filter = SourceCategoryFilter.getInstance();
        return Injector.instance.getRepositoryManager().mangaDataStore.getSources(sourceId,
                filter.filterBlacklisted(filter.categoryCounts), SourceCategoryFilter.getSelectedCategory(), sortBy, null, null);
    }

    /** Where native ads go in this list: nowhere, the All manga list is given no ad handler. */
    protected DisplayToggleSettings getAdConfig() {
        return null;
    }

    /** A tap on the header: the sort dialog, whose pick comes back through applySort. */
    protected void showSortDialog() {
        DialogHelper.showSortByDialog(getContext(), getSortOptions(),
                SourceCategoryFilter.getInstance().preferences.getInt(getSortKey()), new AllMangaPageListener(this));
    }

    /** Keeps the sort picked and loads the titles again in it. */
    public static void applySort(AllMangaFragment fragment, int sortBy) {
        SourceCategoryFilter.getInstance().preferences.putInt2("manga-sort-by", sortBy);
        fragment.reload();
    }

    @Override
    protected int getViewCacheSize() {
        return 4;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.v3_frag_discover_catalog;
    }

    @Override
    protected int getSpanCount() {
        return ScreenUtils.getColumnCount(getContext());
    }

    @Override
    protected CatalogAdapter createAdapter() {
        return new TitleAdapter();
    }

    @Override
    protected Observable<ItemsResult> getFirstPageSource() {
        return Observable.fromCallable(new Callable<ItemsResult>() {
            @Override
            public ItemsResult call() throws Exception {
                List<Manga> titles = loadTitles();
                group = new TitleGroup(titles, placeAds(titles));
                return new ItemsResult(Collections.<MangaGroupItem>singletonList(group), true, true);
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
                List<MangaGroupItem> groups = new ArrayList<>();
                if (group != null) {
                    groups.add(group);
                }
                return new CatalogResult(new SectionList(groups, headers()));
            }
        });
    }

    /** One header over all titles; none when there is none. */
    private List<DownloadTarget> headers() {
        List<DownloadTarget> headers = new ArrayList<>();
        if (group != null && group.getCount() > 0 && isAdded()) {
            headers.add(new DownloadTarget(group.getCount(), getResources().getQuantityString(
                    R.plurals.discover_title_count, group.titles.size(), group.titles.size()) + " · " + getString(sortLabel())));
        }
        return headers;
    }

    /**
     * The source's titles as the featured store lists them, read (and kept) through the title
     * store by their oids, in the order the library query gives in this page's sort.
     */
    List<Manga> loadTitles() throws Exception {
        int sourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
        List<String> oids = new ArrayList<>();
        for (SimilarMangaItem item : Injector.instance.provide(FeaturedMangaStore.class).fetchChapters(sourceId).blockingFirst()) {
            oids.add(item.oid);
        }
        MangaDataStore dataStore = Injector.instance.getRepositoryManager().mangaDataStore;
        Map<Integer, Manga> byId = new HashMap<>();
        for (Manga manga : dataStore.loadMangasByOidList(oids).blockingFirst()) {
            byId.put(manga.getId(), manga);
        }
        List<Manga> titles = new ArrayList<>();
        Cursor cursor = queryLibrary(sourceId, SourceCategoryFilter.getInstance().preferences.getInt(getSortKey())).blockingFirst();
        try {
            int idColumn = cursor.getColumnIndex("_id");
            while (cursor.moveToNext()) {
                Manga manga = byId.get(cursor.getInt(idColumn));
                if (manga != null) {
                    titles.add(manga);
                }
            }
        } finally {
            cursor.close();
        }
        return titles;
    }

    /**
     * The titles with a native ad of the catalog's handler after the titles the page's ad config
     * names: the first after first_line_to_show titles, then one every lines_to_show titles (none
     * more when that is not a number). Premium and licensed users get none. A place with no ad
     * ready gets none.
     */
    List<Object> placeAds(List<Manga> titles) {
        List<Object> rows = new ArrayList<Object>(titles);
        DisplayToggleSettings config = getAdConfig();
        if (config == null || !config.enabled || config.display == null
                || AppConfigManager.getInstance().config.getBoolean2("premium-version")
                || AppConfigManager.isSubscriptionActive()) {
            return rows;
        }
        int first = config.display.firstLineToShow;
        int interval;
        try {
            interval = Integer.parseInt(config.display.linesToShow.trim());
        } catch (RuntimeException e) {
            interval = 0;
        }
        for (int i = 0, shown = 0; i < rows.size(); i++) {
            shown++;
            if (shown == first || (interval > 0 && shown > first && (shown - first) % interval == 0)) {
                AdViewItem ad = NativeAdHandler.getCommonInstance().getAdViewItem(false);
                if (ad != null && !ad.isEmpty()) {
                    rows.add(++i, ad);
                }
            }
        }
        return rows;
    }

    /** The name of the sort in use. */
    private int sortLabel() {
        int sortBy = SourceCategoryFilter.getInstance().preferences.getInt(getSortKey());
        return sortBy == 1 ? R.string.sort_by_Name : sortBy == 2 ? R.string.sort_by_Latest_Update : R.string.sort_by_Rank;
    }

    void onTitleClick(Manga manga) {
        startActivity(MangaInfoActivity.newIntent(getContext(), manga.getId(), getLocation()));
    }

    /** The titles, and the rows shown for them: the titles with the native ads placed among them. */
    static final class TitleGroup implements MangaGroupItem {
        final List<Manga> titles;
        final List<Object> rows;

        TitleGroup(List<Manga> titles, List<Object> rows) {
            this.titles = titles;
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }
    }

    final class TitleAdapter extends CatalogAdapter {
        /** View type of a native ad cell. */
        static final int TYPE_NATIVE_AD = 1;
        /** The ad layout of a grid cell (NativeAdViewFactory's grid style). */
        static final int AD_LAYOUT_GRID = 6;

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getData() instanceof AdViewItem ? TYPE_NATIVE_AD : super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_NATIVE_AD) {
                // The ad brings its own view; the cell holds it.
                view = new FrameLayout(parent.getContext());
            } else if (viewType == CatalogItem.TYPE_HEADER) {
                TextView header = new TextView(parent.getContext());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
                header.setPadding(padding, padding, padding, padding);
                header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view = header;
            } else {
                view = new MangaThumbItem(parent.getContext());
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object data = getItem(position).getData();
            if (data instanceof DownloadTarget) {
                ((TextView) holder.itemView).setText(((DownloadTarget) data).title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSortDialog();
                    }
                });
                return;
            }
            if (data instanceof AdViewItem) {
                View adView = ((AdViewItem) data).createView(false, AD_LAYOUT_GRID);
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                ((FrameLayout) holder.itemView).removeAllViews();
                ((FrameLayout) holder.itemView).addView(adView);
                return;
            }
            final Manga manga = (Manga) data;
            MangaThumbItem item = (MangaThumbItem) holder.itemView;
            Workspace workspace = Workspace.getInstance();
            int sourceId = manga.getSource() == null ? 0 : manga.getSource().getId();
            item.setImageUrl(workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(sourceId, manga.getId()));
            item.setTitle(manga.getName());
            item.setSubtitle(manga.getAuthor());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleClick(manga);
                }
            });
        }
    }
}
