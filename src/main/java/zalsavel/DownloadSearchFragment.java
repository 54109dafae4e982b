/*
 * Loads downloaded mangas matching the current source string, maps each list to a header-led
 * result, and sends it to the search observers; getLayoutId supplies the empty-search layout.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Display searched downloaded mangas.
 */
public class DownloadSearchFragment extends BaseDownloadSearchFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.v3_empty_search_default;
    }

    @Override
    public Disposable loadData(boolean showProgress) {
        if (showProgress) {
            updateViewState(true, false, false, false);
        }

        // The same getSource string later decides which empty message SearchLoadObserver shows, so
        // an empty string means nothing is being searched.
        Observable mangas = repository.loadMangasBySource(getSource());
        SearchResultMapper mapper = SearchResultMapper.INSTANCE;
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        // Building ObservableMap directly and applying the assembly hook below gives the same
        // chain as mangas.map(mapper); a null mapper fails here with "mapper is null".
        Observable mapped = new ObservableMap<>(mangas, mapper);
        // apply the global assembly hook if one is installed
        Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
        Observable results = onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;

        return Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applySchedulers(), "composer is null").apply(results)).subscribe(new SearchLoadObserver(this), new SearchErrorObserver(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
