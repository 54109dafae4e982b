/*
 * Pages through a list of id strings and turns each page into MangaCollection objects. nextIds
 * moves the shared page cursor forward and fills the caller's request list with the next slice of
 * ids. fetchItems then asks MetaRepository for metadata on that slice. mapResults walks the
 * request list in order and keeps only the entries whose metadata item is a MangaCollection.
 * PagedLoader calls these three steps in that order and adds the mapped objects to its results.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionPagedLoader extends PagedLoader<String, Map<String, MetaResult>, MangaCollection> {
    @Override
    protected final Observable<Map<String, MetaResult>> fetchItems(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "ids");
        Observable<Map<String, MetaResult>> a = MetaRepository.getInstance().fetchMetas(list);
        Intrinsics.checkExpressionValueIsNotNull(a, "MetaRepository.getInstance().fetchMetas(ids)");
        return a;
    }

    @Override
    protected final List<String> nextIds(int pageSize, ArrayList<String> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "requests");
        int startIndex = getPage();
        int endIndex = getIds().size();
        // The cursor is capped at the id count. With 7 ids, page 5 and pageSize 3, the new page is
        // 7 and ids 5 and 6 are appended. Once page equals the size, the slice is empty and
        // nothing is added.
        setPage(Math.min(getPage() + pageSize, endIndex));
        arrayList.addAll(getIds().subList(startIndex, getPage()));
        return arrayList;
    }

    public CollectionPagedLoader(List<String> list, Manga manga, MutableLiveData<LoadState> mutableLiveData, MutableLiveData<VisibilityState> mutableLiveData2) {
        super(list, manga, mutableLiveData, mutableLiveData2);
        Intrinsics.checkParameterIsNotNull(list, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "status");
        Intrinsics.checkParameterIsNotNull(mutableLiveData2, "moreState");
    }

    @Override
    public final ArrayList<MangaCollection> mapResults(ArrayList<String> arrayList, Map<String, MetaResult> map) {
        Intrinsics.checkParameterIsNotNull(arrayList, "requestIds");
        Intrinsics.checkParameterIsNotNull(map, "map");
        ArrayList<MangaCollection> collections = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                return collections;
            }
            String nextId = (String) it.next();
            // Null or empty ids are skipped. An id with no map entry, a null result, or an item
            // that is not a MangaCollection is dropped, so the output can be shorter than the
            // request list.
            if ((nextId == null || "".equals(nextId)) ? false : true) {
                MetaResult metaResult = map.get(nextId);
                MetaItem metaItem = metaResult != null ? metaResult.item : null;
                if (!(metaItem instanceof MangaCollection)) {
                    metaItem = null;
                }
                MangaCollection mangaCollection = (MangaCollection) metaItem;
                if (mangaCollection != null) {
                    collections.add(mangaCollection);
                }
            }
        }
    }
}
