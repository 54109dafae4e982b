package zalsavel;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Drives a list of downloaded titles in its view (EmptyView): loads them by the text searched for
 * (load), shows one of the view's states (loading, error, empty, the list) and deletes a title from
 * its menu (onDelete); the work it starts ends with the view (dispose).
 */
public abstract class BaseEmptyPresenter implements DownloadPopupMenu.DownloadMenuListener {
    public final MangaRepository repository = Injector.instance.provide(MangaRepository.class);
    /** The last load error. */
    public final LiveValue<Throwable> error = new LiveValue<>(null);
    public EmptyView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutRes();

    /** Loads the list; showLoading shows the loading state first. */
    public abstract Disposable load(boolean showLoading);

    public void showState(boolean loading, boolean error, boolean empty, boolean content) {
        view.updateViewState(loading, error, empty, content);
    }

    /** The text searched for; null (every title) when none is typed. */
    public String getQuery() {
        String query = view.getSource();
        return TextUtils.isEmpty(query) ? null : query;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** A change (a delete) running shows the loading state; once it ends the list is loaded again. */
    public void setLoading(boolean loading) {
        if (loading) {
            showState(true, false, false, false);
        } else {
            view.reload(false);
        }
    }

    public void dispose() {
        disposables.clear();
    }

    // A title's menu here offers only Delete: its download, pause and retry stay hidden.

    @Override
    public void onDownload(int mangaId) {
    }

    @Override
    public void onPause(int mangaId) {
    }

    @Override
    public void onRetry(int mangaId) {
    }

    /** The screen of the list. */
    public interface EmptyView {
        Context getContext();

        /** Nothing to list: the empty state, without rows. */
        void showEmpty();

        void showList(DownloadListResult result);

        void updateViewState(boolean loading, boolean error, boolean empty, boolean content);

        /** The text typed in the search field. */
        String getSource();

        /** Loads the list again, dropping a load still running. */
        void reload(boolean showProgress);
    }
}
