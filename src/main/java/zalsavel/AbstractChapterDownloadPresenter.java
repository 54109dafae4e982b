/*
 * Presenter base that turns chapter actions (download, queue, delete, retry and read state) into
 * one-shot Rx streams. Each action wraps a task built from the shared chapterService in
 * Observable.fromCallable and passes it through the composer from RxComposerHolder. It then
 * subscribes with a success callback and a per-chapter error logger, and hands the subscription to
 * addDisposable. Download, queue and retry successes clear the loading flag, a read-state success
 * notifies the view, and a delete success only logs. Chapter list loading is handed to
 * ChapterListLoader.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;

public abstract class AbstractChapterDownloadPresenter extends BasePresenter implements ChapterDownloadContract.ChapterMarkPresenter {
    /**
     * Shared logger that the callback and error-handler classes in this package write through.
     */
    public static final Logger LOG = Logger.builder().tag("ChapterDownloadPresenter").build();
    protected MangaRepository downloadManager = Injector.components.appComponent.mangaRepository();
    protected ChapterService chapterService = Injector.components.appComponent.chapterService();

    /**
     * The callable runs only when the composed stream is subscribed. Its value, cast to Boolean,
     * reaches RefreshCallback, and any failure reaches DownloadErrorHandler with the chapter id.
     * The task constructor takes chapterId before mangaId.
     */
    public final void downloadChapter(int mangaId, int chapterId) {
        ChapterService chapterService = this.chapterService;
        Observable task = Observable.fromCallable(new IntRangeCallTask(chapterService, chapterId, mangaId));
        // requireNonNull throws a NullPointerException with the message 'composer is null' before
        // anything is subscribed if no composer is returned.
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.composer(), "composer is null").apply(task)).subscribe(new RefreshCallback(this), new DownloadErrorHandler(chapterId), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public final void queueChapter(int mangaId, int chapterId) {
        ChapterService chapterService = this.chapterService;
        Observable task = Observable.fromCallable(new IntPairCallTask(chapterService, chapterId, mangaId));
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.composer(), "composer is null").apply(task)).subscribe(new QueueRefreshCallback(this), new QueueErrorHandler(chapterId), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final void deleteChapter(int mangaId, int chapterId) {
        ChapterService chapterService = this.chapterService;
        // The delete task takes a list of ids, so the single chapter id is placed in a one-element
        // mutable list.
        ArrayList chapterIds = new ArrayList<>(Collections.singleton(Integer.valueOf(chapterId)));
        Observable task = Observable.fromCallable(new ListIntCallTask(chapterService, chapterIds, mangaId));
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.composer(), "composer is null").apply(task)).subscribe(new DeleteChapterCallback(chapterId, mangaId), new DeleteErrorHandler(chapterId), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public final void retryDownload(int chapterId) {
        ChapterService chapterService = this.chapterService;
        // Retry needs only the chapter id, and its success clears the loading flag through
        // QueueCallback.
        Observable task = Observable.fromCallable(new SingleIntTaskCallable(chapterService, chapterId));
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.composer(), "composer is null").apply(task)).subscribe(new QueueCallback(this), new RetryErrorHandler(chapterId), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final void setChapterRead(int mangaId, int chapterId, boolean markRead) {
        // Marks one chapter through the mark service, where true means read and false means
        // unread. ReadStatusCallback gets the same flag to decide which view callbacks fire.
        Observable<Boolean> chapterIds = Injector.components.appComponent.chapterComponent().markService.markRead(mangaId, Collections.singleton(Integer.valueOf(chapterId)), markRead);
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>composer(), "composer is null").apply(chapterIds)).subscribe(new ReadStatusCallback(this, markRead), new MarkUnreadErrorHandler(chapterId), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final Observable<ChapterListResult> loadChapters(List<MangaGroupItem> chapterList, List<DownloadTarget> downloadMap, ChapterSort sort, ChapterListOptions.Selection selection, int originalManga) {
        // The loader takes originalManga before sort and selection, which differs from this
        // method's parameter order.
        return ChapterListLoader.load(chapterList, downloadMap, originalManga, sort, selection);
    }

    public AbstractChapterDownloadPresenter(PresenterContract.PresenterView<PresenterContract.BaseView> view) {
        super(view);
    }
}
