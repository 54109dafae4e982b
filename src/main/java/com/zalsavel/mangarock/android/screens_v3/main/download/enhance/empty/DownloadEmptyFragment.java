/*
 * Lists the titles that DownloadEmptyPresenter hands back through the EmptyView calls. loadData
 * asks the presenter to load, and the presenter answers with showList or showEmpty. While the view
 * is built, the presenter is wired to this fragment and to the adapter's menu taps. It also
 * supplies the layout and is disposed when the view goes.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;
import zalsavel.BaseDownloadAdapter;
import zalsavel.BaseDownloadSearchFragment;
import zalsavel.BaseEmptyPresenter;
import zalsavel.DownloadEmptyPresenter;
import zalsavel.DownloadListResult;

/**
 * The titles left without downloaded chapters, as DownloadEmptyPresenter loads them (by the source
 * typed, or all); a title's menu deletes it.
 */
public class DownloadEmptyFragment extends BaseDownloadSearchFragment implements BaseEmptyPresenter.EmptyView {
    final DownloadEmptyPresenter presenter = new DownloadEmptyPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView runs, so the presenter has a view for any result it
        // reports from then on.
        presenter.view = this;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((BaseDownloadAdapter) adapter).menuListener = presenter;
        return view;
    }

    @Override
    public int getLayoutId() {
        return presenter.getLayoutRes();
    }

    @Override
    public Disposable loadData(boolean showProgress) {
        return presenter.load(showProgress);
    }

    @Override
    public void showEmpty() {
        adapter.clear();
        updateViewState(false, false, true, false);
    }

    @Override
    public void showList(DownloadListResult result) {
        adapter.setData(result);
    }

    @Override
    public void onDestroyView() {
        // Disposed before the base class tears the view down, so no load result is delivered to a
        // view that is gone.
        presenter.dispose();
        super.onDestroyView();
    }
}
