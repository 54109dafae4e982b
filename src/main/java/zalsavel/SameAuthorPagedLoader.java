/*
 * The base PagedLoader holds the oid list and a page cursor. nextIds cuts the next window of oids,
 * fetchItems loads that window from the data store, and mapResults puts the loaded titles back
 * into the order of the requested oids.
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
 * Pages the oids of the author's other titles and loads each page's titles, in the oids' order.
 */
public final class SameAuthorPagedLoader extends PagedLoader<String, List<Manga>, Manga> {
    private final MangaDataStore repository;

    public SameAuthorPagedLoader(List<String> ids, Manga manga, MutableLiveData<LoadState> status,
                                 MutableLiveData<VisibilityState> moreState, MangaDataStore repository) {
        super(ids, manga, status, moreState);
        this.repository = repository;
    }

    @Override
    protected final Observable<List<Manga>> fetchItems(List<String> list) {
        // The Kotlin intrinsic throws at once if the list is null.
        Intrinsics.checkParameterIsNotNull(list, "ids");
        return repository.loadMangasByOidList(list);
    }

    @Override
    protected final List<String> nextIds(int pageSize, ArrayList<String> requests) {
        // Example: with 25 ids, page 20 and pageSize 10, start is 20 and page becomes min(30, 25)
        // = 25, so oids 20 to 24 are added. Once page equals the size, the slice is empty.
        int start = getPage();
        setPage(Math.min(getPage() + pageSize, getIds().size()));
        requests.addAll(getIds().subList(start, getPage()));
        return requests;
    }

    /**
     * Titles that could not be loaded are left out.
     */
    @Override
    protected final ArrayList<Manga> mapResults(ArrayList<String> requests, List<Manga> loaded) {
        // The store may return titles in any order, so they are indexed by oid. If two loaded
        // titles share an oid, the later one wins. An oid requested twice is output twice.
        Map<String, Manga> byOid = new HashMap<>();
        for (Manga manga : loaded) {
            byOid.put(manga.getOid(), manga);
        }
        ArrayList<Manga> results = new ArrayList<>();
        for (String oid : requests) {
            Manga manga = byOid.get(oid);
            if (manga != null) {
                results.add(manga);
            }
        }
        return results;
    }
}
