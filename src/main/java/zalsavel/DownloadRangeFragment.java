/*
 * Loads downloaded mangas together with a minimum and a maximum from the range provider, and shows
 * the result through the range observers.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Display downloaded mangas.
 */
public final class DownloadRangeFragment extends BaseDownloadRangeFragment {

    @Override
    public final Disposable loadData(boolean showProgress) {
        if (showProgress) {
            updateViewState(true, false, false, false);
        }

        Observable min = rangeProvider.observeMin();
        Observable max = rangeProvider.observeMax();
        Observable target = repository.observeAllMangas();
        // zip pairs the n-th min, the n-th max and the n-th manga list, so a result appears only
        // once all three have emitted. RangeResultMapper turns each triple into a list headed by a
        // range item.
        Observable combined = Observable.zip(min, max, target, RangeResultMapper.INSTANCE);

        return Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applySchedulers(), "composer is null").apply(combined)).subscribe(new RangeLoadObserver(this), new RangeErrorObserver(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
