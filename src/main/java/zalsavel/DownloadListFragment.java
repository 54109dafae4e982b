package zalsavel;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import io.reactivex.disposables.Disposable;

/**
 * A list of downloaded titles inside a dialog (edit, search, range): it loads them from the
 * downloads repository (loadData) into its adapter, and shows one of four states: loading, error,
 * empty or the list.
 */
public abstract class DownloadListFragment extends BaseFragment {
    public final MangaRepository repository = Injector.instance.provide(MangaRepository.class);
    /** The last load error. */
    public final LiveValue<Throwable> errorField = new LiveValue<>(null);
    public DownloadAdapter adapter;

    RecyclerView recyclerView;
    View loadingView;
    View errorView;
    View emptyView;
    private Disposable loading;
    DownloadGridHelper gridHelper;

    /** Loads the list; showProgress shows the loading state first. */
    public abstract Disposable loadData(boolean showProgress);

    protected abstract DownloadAdapter createAdapter();

    public int getLayoutId() {
        return R.layout.v3_frag_download_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        loadingView = view.findViewById(R.id.loading);
        errorView = view.findViewById(R.id.error_view);
        emptyView = view.findViewById(R.id.empty_view);
        adapter = createAdapter();
        gridHelper = new DownloadGridHelper(getContext());
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), gridHelper.screenWidth / gridHelper.itemWidth);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == DownloadAdapter.TYPE_ITEM ? 1 : layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(gridHelper);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reload(true);
    }

    /** Loads again, dropping a load still running. */
    public void reload(boolean showProgress) {
        if (loading != null) {
            loading.dispose();
        }
        loading = loadData(showProgress);
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }

    /** Shows one of the states: loading, error, empty or the list. */
    public void updateViewState(boolean loading, boolean error, boolean empty, boolean content) {
        if (getView() == null) {
            return;
        }
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(content ? View.VISIBLE : View.GONE);
    }
}
