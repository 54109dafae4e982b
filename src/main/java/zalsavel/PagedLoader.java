/*
 * Base for loaders that page through a fixed id list and collect mapped results. Subclasses supply
 * three steps: nextIds advances the page cursor and picks the ids to request, fetchItems turns
 * those ids into an Observable of raw data, and mapResults converts that data into results. load
 * runs the chain on the background scheduler. It reports progress through moreState, which drives
 * the load-more control, and status, which records success. Both page and results are shared
 * mutable state; load refuses to start while moreState is LOADING.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import kotlin.jvm.internal.Intrinsics;

public abstract class PagedLoader<I, T, R> extends BaseMangaHolder {
    public final List<I> ids;
    /**
     * Index of the first id not yet requested, ranging from 0 to ids.size(). It is reset to 0 by
     * refresh and resetAndLoad$default.
     */
    int page;
    public final MutableLiveData<VisibilityState> moreState;
    public CompositeDisposable disposables;
    /**
     * Results mapped so far across all pages. Only refresh and resetAndLoad$default clear it.
     */
    public final ArrayList<R> results;
    final MutableLiveData<LoadState> status;

    protected abstract Observable<T> fetchItems(List<String> list);

    protected abstract List<String> nextIds(int i, ArrayList<I> arrayList);

    protected abstract ArrayList<R> mapResults(ArrayList<I> arrayList, T t);

    public PagedLoader(List<? extends I> ids, Manga manga, MutableLiveData<LoadState> status, MutableLiveData<VisibilityState> moreState) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(moreState, "moreState");
        this.ids = (List<I>) ids;
        this.status = status;
        this.moreState = moreState;
        this.results = new ArrayList<>();
    }

    public final List<I> getIds() {
        return this.ids;
    }

    protected final int getPage() {
        return this.page;
    }

    protected final void setPage(int i) {
        this.page = i;
    }

    public final void load(final int requests) {
        // Returns early while a load is running, so repeated load-more triggers cannot move page
        // forward twice at once.
        if (this.moreState.getValue() == VisibilityState.LOADING) {
            return;
        }
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            // Set synchronously so a second load on the main thread sees LOADING at once.
            this.moreState.setValue(VisibilityState.LOADING);
            Observable<Boolean> a = this.requestItems(requests);
            Scheduler scheduler = SchedulerProvider.background();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // Builds the subscribeOn and observeOn stages by hand, both on the background
            // scheduler. Each stage is passed through the RxJava assembly hook when one is
            // installed.
            Observable oncater = new ObservableSubscribeOn<>(a, scheduler);
            Function onAssemble = RxJavaPlugins.getOnObservableAssembly();
            if (onAssemble != null) {
                oncater = (Observable)RxJavaPlugins.onAssembly(oncater);
            }
            Scheduler scheduler2 = SchedulerProvider.background();
            int bufferSize = Observable.bufferSize();
            ObjectHelper.requireNonNull(scheduler2, "scheduler is null");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            Observable flowable = new ObservableObserveOn<>(oncater, scheduler2, false, bufferSize);
            Function onAssemble2 = RxJavaPlugins.getOnObservableAssembly();
            if (onAssemble2 != null) {
                flowable = (Observable)RxJavaPlugins.onAssembly(flowable);
            }
            // Each emitted Boolean posts SUCCESS to status. An error posts FAIL to moreState and
            // leaves status as it was, and completion does nothing.
            compositeDisposable.add(flowable.subscribe(new Consumer() {
                @Override
                public final void accept(Object t) {
                    PagedLoader.this.status.postValue(LoadState.SUCCESS);
                }
            }, new Consumer() {
                @Override
                public final void accept(Object t) {
                    PagedLoader.this.moreState.postValue(VisibilityState.FAIL);
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    /**
     * The extra arguments are ignored; this loads 3 more.
     */
    public static void loadMore$default(PagedLoader pagedLoader, int i, int i2, Object obj) {
        pagedLoader.load(3);
    }

    /**
     * Ignores its extra arguments and calls load with 10.
     */
    public static void resetAndLoadFirst$default(PagedLoader pagedLoader, int i, int i2, Object obj) {
        pagedLoader.load(10);
    }

    /**
     * nextIds runs while the chain is being assembled, not on subscription. The page cursor has
     * therefore already moved by the time this method returns.
     */
    private final Observable<Boolean> requestItems(final int requests) {
        this.moreState.postValue(VisibilityState.LOADING);
        final ArrayList<I> nextIds = new ArrayList<>();
        Observable e = Observable.just(this.nextIds(requests, nextIds)).flatMap((Function) new Function() {
            @Override
            public final Object apply(Object o) {
                List it = (List) o;
                Intrinsics.checkParameterIsNotNull(it, "it");
                return PagedLoader.this.fetchItems(it);
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize()).flatMap((Function) new Function() {
            @Override
            public final Object apply(Object r4) {
                // Counts only the results added in this round, so the shortfall is measured
                // against requests and not against the running total.
                int existing = PagedLoader.this.results.size();
                PagedLoader.this.results.addAll(PagedLoader.this.mapResults(nextIds, (T) r4));
                // Example: with 10 ids, page moved to 6, requests 3, and one mapped result, 1 < 3
                // and 6 < 10. requestPage then asks for 2 more, starting at id 6.
                boolean nextExists = PagedLoader.this.ids.size() > PagedLoader.this.page;
                // Not enough new results yet: keep requesting the rest while ids remain.
                if (PagedLoader.this.results.size() - existing < requests && PagedLoader.this.page < PagedLoader.this.ids.size()) {
                    return PagedLoader.requestPage(PagedLoader.this, requests - (PagedLoader.this.results.size() - existing));
                }
                // Reached when enough results arrived or no ids remain. SHOW means ids remain and
                // HIDE means the list is used up; the same flag is emitted downstream.
                PagedLoader.this.moreState.postValue(nextExists ? VisibilityState.SHOW : VisibilityState.HIDE);
                return Observable.just(Boolean.valueOf(nextExists));
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(e, "Observable.just(requestI…ldShowLoadMore)\n        }");
        return e;
    }

    /**
     * Starts again from the first id and returns the chain without subscribing to it. It does not
     * check moreState for LOADING.
     */
    public final Observable<Boolean> refresh(int requests) {
        this.results.clear();
        this.page = 0;
        return requestItems(requests);
    }

    /**
     * Performs the same reset as refresh but always requests 3, ignoring its extra arguments.
     */
    public static Observable resetAndLoad$default(PagedLoader pagedLoader, int i, int i2, Object obj) {
        pagedLoader.results.clear();
        pagedLoader.page = 0;
        return pagedLoader.requestItems(3);
    }

    /**
     * Static bridge that lets the inner mapping function recurse into requestItems for the
     * remaining count.
     */
    public static final Observable requestPage(PagedLoader pagedLoader, int i) {
        return pagedLoader.requestItems(i);
    }
}
