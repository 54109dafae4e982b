/*
 * Presenter that marks chapters of its manga as read or unread and reports the outcome to the
 * view.
 */
package zalsavel;

import java.util.Collection;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public class ChapterPresenter extends ChapterListPresenter {
    public ChapterPresenter(Mvp.Host<Mvp.View> screen) {
        super(screen);
    }
    
    /**
     * Passes the store update through the shared RxComposerHolder transformer, subscribes with
     * unbounded demand and registers the subscription with addDisposable. The success and failure
     * callbacks receive the same read flag and collection.
     */
    public void markAsRead(Collection<Integer> collection, boolean read) {
        Flowable<Boolean> readUpdate = chapterStore.setChaptersRead(mangaId, collection, read);
        this.addDisposable(Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>get(), "composer is null").apply(readUpdate)).subscribe(new MarkAsReadSuccessCallback(this, read, collection), new MarkAsReadFailureCallback(this, read, collection), Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }
}
