/*
 * Drives the downloads list for a source query. load subscribes to the repository, maps each
 * result through DownloadListResultMapper and routes the output to ListResultConsumer or
 * DownloadEmptyErrorHandler. onDelete only asks for confirmation and leaves the delete to
 * ConfirmDeleteListener. The two overridable flags steer the helpers: isEmptyAllowed adds a
 * leading header item, and hasMoreItems picks how an empty result is handled.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public class  DownloadEmptyPresenter extends BaseEmptyPresenter {

    @Override
    public final void onDelete(int position) {
        Context context = ((BaseEmptyPresenter) this).view.getContext();
        ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(this, position);
        DialogHelper.showDeleteConfirmDialog(context, confirmDeleteListener);
    }

    /**
     * Returning true makes DownloadListResultMapper insert an extra header item at the top of
     * every non-empty list.
     */
    protected boolean isEmptyAllowed() {
        return true;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.v3_empty_search_default;
    }

    /**
     * Returning false makes ListResultConsumer call view.showEmpty on an empty result instead of
     * switching state.
     */
    protected boolean hasMoreItems() {
        return false;
    }

    @Override
    public Disposable load(boolean ignoreState) {
        if (ignoreState) {
            showState(true, false, false, false);
        }

        Observable mainObservable = repository.observeMangasBySource(getQuery());
        Function mapper = new DownloadListResultMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        // DownloadListResultMapper turns each query result into a DownloadListResult before ListResultConsumer receives
        // it.
        ObservableMap mapped = new ObservableMap<>(mainObservable, mapper);
        // Pass the mapped stream through the assembly hook when one is installed
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        // RxJavaPlugins.onAssembly is called only when a hook exists; otherwise the mapped
        // observable is used as is.
        Observable hooked = assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;

        // A null composer from RxComposerHolder fails here with a NullPointerException before
        // anything subscribes.
        return Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.get(), "composer is null").apply(hooked))
                .subscribe(new ListResultConsumer(this),
                        new DownloadEmptyErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
