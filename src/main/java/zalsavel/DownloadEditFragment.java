/*
 * Loads all downloaded mangas for the edit screen and sends each built result to the edit load and
 * error observers.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Display downloaded mangas for editing.
 */
public final class DownloadEditFragment extends BaseDownloadEditFragment {
    @Override
    public final Disposable loadData(boolean showProgress) {
        if (showProgress) {
            updateViewState(true, false, false, false);
        }

        Observable mangas = repository.observeAllMangas();

        // Each emitted manga list becomes an inner stream. With a concurrency of
        // Integer.MAX_VALUE, flatMap subscribes to every inner stream at once, so results from
        // fast and slow lists can interleave.
        Observable results = mangas.flatMap(EditResultMapper.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());

        return Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applySchedulers(), "composer is null").apply(results)).subscribe(new EditLoadObserver(this), new EditErrorObserver(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
