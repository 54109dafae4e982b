package zalsavel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Loads a sectioned list for the fragment that hosts it: the subclass loads the groups of items
 * (loadChapterGroups), the headers of their sections (loadHeaders) and puts them together
 * (buildList). Every subscription is kept until the presenter is destroyed.
 */
public abstract class BasePresenter {
    private final Mvp.Host<Mvp.View> host;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Mvp.Host<Mvp.View> host) {
        this.host = host;
    }

    /** The groups of items of the list. */
    public abstract Observable<GroupResult> loadChapterGroups();

    /** The section headers of the groups. */
    public abstract Observable<List<DownloadTarget>> loadHeaders(List<MangaGroupItem> groups);

    /** The rows of the groups under their sections, for a grid of that many columns. */
    public abstract Observable<GroupResult> buildList(List<MangaGroupItem> groups, List<DownloadTarget> targets,
                                                      GroupSortConfig config, GroupSource.Callback callback, int columnCount);

    /** The list of the groups with the given section headers, as it is. */
    public Observable<ChapterListData> buildList(List<MangaGroupItem> groups, List<DownloadTarget> targets) {
        return Observable.just(new ChapterListData(groups, targets));
    }

    /** The fragment this presenter reports to. */
    public final Mvp.Host<Mvp.View> getView() {
        return host;
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Disposes every subscription kept by this presenter; call when the host is destroyed. */
    public void onDestroy() {
        disposables.clear();
    }
}
