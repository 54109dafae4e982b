/*
 * Pages through id strings without loading any data: the results are the requested ids themselves,
 * one page per round.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class PassthroughPagedLoader extends PagedLoader<String, Integer, String> {
    @Override
    protected final Observable<Integer> fetchItems(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "ids");
        // Emits only the size of the list it is given. mapResults ignores that value.
        Observable<Integer> a = Observable.just(Integer.valueOf(list.size()));
        Intrinsics.checkExpressionValueIsNotNull(a, "Observable.just(ids.size)");
        return a;
    }

    @Override
    protected final List<String> nextIds(int pageSize, ArrayList<String> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "requests");
        int startIndex = getPage();
        int endIndex = getIds().size();
        setPage(Math.min(getPage() + pageSize, endIndex));
        arrayList.addAll(getIds().subList(startIndex, getPage()));
        // Fills the request list with the next slice but returns a new empty list, so fetchItems
        // always receives zero ids. mapResults reads the filled request list instead.
        return new ArrayList();
    }

    public PassthroughPagedLoader(List<String> list, Manga manga, MutableLiveData<LoadState> mutableLiveData, MutableLiveData<VisibilityState> mutableLiveData2) {
        super(list, manga, mutableLiveData, mutableLiveData2);
        Intrinsics.checkParameterIsNotNull(list, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "status");
        Intrinsics.checkParameterIsNotNull(mutableLiveData2, "moreState");
    }

    @Override
    public final ArrayList<String> mapResults(ArrayList<String> arrayList, Integer num) {
        Intrinsics.checkParameterIsNotNull(arrayList, "requestIds");
        // The request ids become the results. For example, ids a, b, c with requests 2 give a and
        // b, and the next load gives c.
        return arrayList;
    }
}
