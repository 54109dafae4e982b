package zalsavel;

import com.zalsavel.mangarock.android.app.R;

/**
 * Display searched downloaded mangas.
 */
public class DownloadSearchFragment extends BaseDownloadSearchFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.v3_empty_search_default;
    }

    /**
     * Runs one load for the current source; results go to SearchLoadObserver and errors to
     * SearchErrorObserver, and the returned handle can cancel both.
     */
    @Override
    public caU loadData(boolean showProgress) {
        if (showProgress) {
            updateViewState(true, false, false, false);
        }

        caE mangas = repository.loadMangasBySource(getSource());
        SearchResultMapper mapper = SearchResultMapper.INSTANCE;
        cbt.ˏ(mapper, "mapper is null");
        caE mapped = new ccw<>(mangas, mapper);
        // apply the global assembly hook if one is installed
        cbk onAssembly = cdB.ॱॱ;
        caE results = onAssembly != null ? (caE) cdB.ˊ(onAssembly, mapped) : mapped;

        return caE.ˎ(cbt.ˏ(RxTransformers.applySchedulers(), "composer is null").ˏ(results)).ˏ(new SearchLoadObserver(this), new SearchErrorObserver(this), cbw.ˋ, cbw.ˎ());
    }
}
