/*
 * Chapter list presenter for deleting downloaded chapters. It lists the manga's download items
 * from MangaRepository and turns each one into a DownloadChapterItem. deleteChapters runs the
 * removal through DownloadCoordinator, then tells the DeleteChapterListFragment view whether it
 * succeeded and how many chapters were requested.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.DeleteChapterListFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public final class DeleteChapterPresenter extends ChapterListPresenter {

    public DeleteChapterPresenter(Mvp.Host<Mvp.View> host) {
        super(host);
    }

    @Override
    public final boolean isSortAscending() {
        // The order is fixed as descending, so ChapterHeaderLoader titles its blocks with
        // remaining counts rather than start positions.
        return false;
    }

    @Override
    public final Observable<GroupResult> loadChapterGroups() {
        Observable mapped = Injector.instance.provide(MangaRepository.class).getDownloadItems(this.mangaId);
        Function mapper = new DeleteChapterMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        // Builds by hand the same pipeline a map operator gives, applying DeleteChapterMapper to
        // each emitted chapter list.
        Observable mapped2 = new ObservableMap(mapped, mapper);
        Function f = RxJavaPlugins.getOnObservableAssembly();
        // If the static hook RxJavaPlugins.getOnObservableAssembly() is set, the result passes through it before being returned.
        if (f != null) mapped2 = (Observable) RxJavaPlugins.onAssembly(mapped2);
        return mapped2;
    }

    final List<DownloadChapterItem> buildItems(List<MangaChapter> items) {
        List<DownloadChapterItem> list = new ArrayList<>();
        // A null list yields an empty result rather than an error.
        if (items != null) {
            for (MangaChapter item : items) {
                list.add(new DownloadChapterItem(item, isLoadAll()));
            }
        }
        return list;
    }

    public final void deleteChapters(Collection<Integer> chapterIds) {
        DownloadCoordinator downloadRepository = Injector.instance.provide(DownloadCoordinator.class);
        int mangaId = this.mangaId;
        // The ids are copied, so the task works on its own list even if the caller's collection
        // changes later.
        ArrayList<Integer> ids = new ArrayList<>(chapterIds);
        final Observable ap = Observable.fromCallable(new ListIntCallTask(downloadRepository, ids, mangaId));

        Observable from = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(ap));
        // The subscription is registered with addDisposable. Both callbacks keep the original
        // collection and report its size to the view.
        this.addDisposable(from.subscribe(
                new ItemsSuccessCallback(this, chapterIds), new ItemsFailureCallback(this, chapterIds),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    static void onDeleteSucceeded(DeleteChapterPresenter presenter, Collection collection, Boolean result) {
        ((DeleteChapterListFragment) presenter.getView()).onChaptersDeleted(true, collection.size());
    }

    static void onDeleteFailed(DeleteChapterPresenter presenter, Collection collection, Throwable error) {
        ((DeleteChapterListFragment) presenter.getView()).onChaptersDeleted(false, collection.size());
    }
}
