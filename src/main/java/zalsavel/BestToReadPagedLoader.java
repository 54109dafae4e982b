/*
 * Pages through titles already held in memory. showMore asks the base loader for count more.
 * nextIds copies the next slice of ids into requests and moves the page cursor past it. fetchItems
 * only reports how many ids it was given, and mapResults returns the slice unchanged. The page
 * value works as an offset into getIds, not as a page number.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the titles to read next a few at a time; they arrive complete, so a page only moves them
 * to the results.
 */
public final class BestToReadPagedLoader extends PagedLoader<TargetedManga, Integer, TargetedManga> {

    public BestToReadPagedLoader(List<TargetedManga> ids, Manga manga, MutableLiveData<LoadState> status, MutableLiveData<VisibilityState> moreState) {
        super(ids, manga, status, moreState);
    }

    /**
     * Shows count more titles.
     */
    public final void showMore(int count) {
        load(count);
    }

    @Override
    protected final Observable<Integer> fetchItems(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "ids");
        // Nothing is looked up; only the size of the given list is emitted.
        return Observable.just(list.size());
    }

    @Override
    protected final List<String> nextIds(int pageSize, ArrayList<TargetedManga> requests) {
        int start = getPage();
        // The new page is clamped to the list size. With 10 ids, page 8 and pageSize 5, page
        // becomes 10 and the slice is ids 8 and 9. Once start equals the size, nothing is added.
        setPage(Math.min(getPage() + pageSize, getIds().size()));
        requests.addAll(getIds().subList(start, getPage()));
        // Returns no ids to fetch, because the titles themselves are already in requests.
        return new ArrayList<>();
    }

    @Override
    protected final ArrayList<TargetedManga> mapResults(ArrayList<TargetedManga> requests, Integer count) {
        return requests;
    }
}
