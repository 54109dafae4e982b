package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens_v3.search.across.CrossSearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Runs a search across the sources the user chose (RecentSearchStore.getSearchingSources) and
 * makes the rows of the result grid: a row naming the sources searched, then for each source with
 * results a header with its name and count followed by its titles.
 */
public final class CrossSearchController implements BaseMangaGridFragment.GridPresenter {
    private final CrossSearchFragment fragment;
    /** The text searched for; nothing is searched while it is empty. */
    public String query;

    public CrossSearchController(CrossSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void search(String query) {
        this.query = query;
    }

    /**
     * Forgets the chosen sources read before, so the next load reads them again (after the user
     * changed them).
     */
    public void refresh(boolean reloadSources) {
        if (reloadSources) {
            RecentSearchStore.getInstance().sourceIds = null;
        }
    }

    @Override
    public Observable<List<Object>> loadItems() {
        final String text = query;
        return Observable.fromCallable(new Callable<List<Object>>() {
            @Override
            public List<Object> call() throws Exception {
                return searchSources(text);
            }
        });
    }

    private static List<Object> searchSources(String text) throws Exception {
        List<Object> rows = new ArrayList<>();
        int[] sourceIds = RecentSearchStore.getInstance().getSearchingSources();
        if (sourceIds == null || sourceIds.length == 0) {
            return rows;
        }
        MangaSourceStore sourceStore = Injector.instance.getRepositoryManager().mangaSourceStore;
        MangaDataStore dataStore = Injector.instance.getRepositoryManager().mangaDataStore;
        List<String> names = new ArrayList<>();
        for (int sourceId : sourceIds) {
            MangaSource source = sourceStore.getSource(sourceId);
            names.add(source != null ? source.getSourceName() : String.valueOf(sourceId));
        }
        rows.add(new MangaGridAdapter.SourcesRow(names));
        if (text == null || text.trim().isEmpty()) {
            return rows;
        }
        MangaRockApi api = MangaRockApiProvider.get();
        FeaturedMangaStore featuredStore = Injector.instance.find(FeaturedMangaStore.class);
        for (int i = 0; i < sourceIds.length; i++) {
            List<ChapterItem> found = api.searchSeries(text.trim(), sourceIds[i], null, null);
            if (found == null || found.isEmpty()) {
                continue;
            }
            // The search answers title ids; the titles are read (and kept) by their oids, which
            // the source's title list gives.
            Map<Integer, String> oids = new HashMap<>();
            for (SimilarMangaItem item : featuredStore.fetchChapters(sourceIds[i]).blockingFirst()) {
                oids.put(item.mangaId, item.oid);
            }
            List<String> foundOids = new ArrayList<>(found.size());
            for (ChapterItem item : found) {
                String oid = oids.get(item.getChapterId());
                if (oid != null) {
                    foundOids.add(oid);
                }
            }
            List<Manga> titles = dataStore.getMangasByOids(foundOids, null).blockingFirst();
            if (titles.isEmpty()) {
                continue;
            }
            rows.add(new MangaGridAdapter.SourceHeader(sourceIds[i], names.get(i), titles.size()));
            rows.addAll(titles);
        }
        return rows;
    }
}
