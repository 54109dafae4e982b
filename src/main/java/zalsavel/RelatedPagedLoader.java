/*
 * Pages over the keys of the relations map, which are title oids. nextIds picks each page's oids,
 * fetchItems loads those titles through the repository, and mapResults pairs each loaded title
 * with the relation text stored under its oid.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pages the related titles' oids and loads each page's titles; each result carries how it is
 * related as its title.
 */
public final class RelatedPagedLoader extends PagedLoader<String, List<Manga>, MangaHolder> {
    private final Map<String, String> relations;
    private final MangaDataStore repository;

    public RelatedPagedLoader(Map<String, String> relations, Manga manga, MutableLiveData<LoadState> status,
                              MutableLiveData<VisibilityState> moreState, MangaDataStore repository) {
        // The paging order is the map's key order, copied once here; the map itself is kept for
        // the relation texts.
        super(new ArrayList<>(relations.keySet()), manga, status, moreState);
        this.relations = relations;
        this.repository = repository;
    }

    @Override
    protected final Observable<List<Manga>> fetchItems(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "ids");
        return repository.loadMangasByOidList(list);
    }

    @Override
    protected final List<String> nextIds(int pageSize, ArrayList<String> requests) {
        int start = getPage();
        // The cursor moves by pageSize but stops at the list's end. With 5 oids, page 4 and size
        // 10, it moves to 5 and adds only the oid at index 4. Once it sits at the end, each call
        // adds nothing.
        setPage(Math.min(getPage() + pageSize, getIds().size()));
        requests.addAll(getIds().subList(start, getPage()));
        return requests;
    }

    /**
     * Titles that could not be loaded are left out.
     */
    @Override
    protected final ArrayList<MangaHolder> mapResults(ArrayList<String> requests, List<Manga> loaded) {
        // Indexing by oid makes the results follow the requested order, not the order the
        // repository returned them in. If an oid comes back twice, the last copy wins.
        Map<String, Manga> byOid = new HashMap<>();
        for (Manga manga : loaded) {
            byOid.put(manga.getOid(), manga);
        }
        ArrayList<MangaHolder> results = new ArrayList<>();
        for (String oid : requests) {
            Manga manga = byOid.get(oid);
            if (manga != null) {
                MangaHolder holder = new MangaHolder();
                holder.manga = manga;
                holder.title = relations.get(oid);
                results.add(holder);
            }
        }
        return results;
    }
}
