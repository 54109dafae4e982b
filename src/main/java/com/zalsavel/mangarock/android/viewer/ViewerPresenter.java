/*
 * Drives the chapter reader: it opens a chapter, turns the chapter's download events into reader
 * pages, and keeps the shared ReaderDataManager page list in release order with head and tail
 * loading placeholders. openChapter drops loaded chapters that are no longer next to the new one,
 * resets the PageProcessor and then either subscribes to a published download stream or shows a
 * chapter that needs no download. That stream feeds two consumers: buildPages, which makes image,
 * credit, ad and end pages, and handleDownloadEvent, which updates chapter and page status and may
 * start preloading the next chapter. addChapter and mergeChapter place each chapter's pages, and
 * updateLoadingPages then adds or removes the placeholders. Reading progress is written to the
 * chapter and recent-manga stores, and the saved Bundle carries the current chapter id and page
 * across recreation.
 */
package com.zalsavel.mangarock.android.viewer;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.viewer.reader.BaseReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;
import com.zalsavel.mangarock.android.viewer.utils.ChapterManager;
import com.zalsavel.mangarock.android.viewer.utils.ChapterLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import zalsavel.AdHandler;
import zalsavel.AdPage;
import zalsavel.AdPlacements;
import zalsavel.BaseImageRequest;
import io.reactivex.functions.BiFunction;
import zalsavel.ChapterDownloadMapper;
import zalsavel.ChapterEndPage;
import zalsavel.ChapterInfo;
import zalsavel.ChapterListEvent;
import zalsavel.ChapterResetCallable;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.functions.Consumer;
import zalsavel.CreditItem;
import zalsavel.DownloadErrorNotifier;
import zalsavel.DownloadState;
import zalsavel.ErrorPage;
import zalsavel.EventBus;
import zalsavel.FirebaseEventLogger;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import zalsavel.ChapterPage;
import zalsavel.ConfigFlags;
import zalsavel.ImageRequest;
import zalsavel.ImageRequestWrapper;
import zalsavel.Injector;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.ReaderPage;
import zalsavel.Logger;
import zalsavel.LoadingPage;
import zalsavel.MangaChapterStore;
import zalsavel.MangaDataStore;
import zalsavel.MangaSpecificDataStore;
import zalsavel.Model;
import zalsavel.NativePageDisplay;
import zalsavel.NetworkPolicy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import zalsavel.OfflineItem;
import zalsavel.PageIdGenerator;
import zalsavel.PageProcessor;
import zalsavel.PageRole;
import zalsavel.Preferences;
import android.util.Pair;
import io.reactivex.functions.Predicate;
import zalsavel.ReaderDataManager;
import zalsavel.ReaderInfo;
import zalsavel.ReaderPosition;
import zalsavel.ReadingBreakAdItem;
import zalsavel.ReaderSettingsHelper;
import zalsavel.ReaderPosition;
import zalsavel.RecentMangaEvent;
import zalsavel.RecentMangaDao;
import zalsavel.RecommendationItem;
import kotlin.jvm.internal.Ref;
import zalsavel.RxPresenter;
import zalsavel.RxComposerHolder;
import zalsavel.SocialAuthService;
import zalsavel.SyncDefaultsProvider;
import zalsavel.ViewerPreferences;
import kotlin.Unit;
import io.reactivex.schedulers.Schedulers;

/**
 * getView() returns null while no view is attached, so every call into ViewerActivity below is
 * guarded by a null check or runs inside a deliver or subscribeWithView callback.
 */
public final class ViewerPresenter extends RxPresenter<ViewerActivity> {
    public static final ViewerPresenter.Companion Companion = new ViewerPresenter.Companion((byte) 0);
    static final Logger logger;

    @Inject
    public MangaDataStore mangaRepo;
    @Inject
    public MangaChapterStore chapterRepo;
    @Inject
    public MangaSpecificDataStore mSettingsRepository;
    @Inject
    public RecentMangaDao recentRepository;
    @Inject
    public Preferences mDownloadConfig;
    @Inject
    public SyncDefaultsProvider mSyncConfig;
    @Inject
    public ViewerPreferences prefs;
    @Inject
    public SocialAuthService accountRepository;
    /**
     * Owns the loaded chapters, the flat page list the reader shows and the ChapterManager, whose
     * chapters list and chapterPositions give the neighbours of any chapter id.
     */
    public final ReaderDataManager dataManager;
    public final DownloadHandler downloadHandler;
    private final PageProcessor pageProcessor;

    /**
     * Builds every page id from a chapter id plus an index or position; ad and end pages reuse the
     * position of a neighbouring page for their ids.
     */
    private final PageIdGenerator pageIdGenerator;
    /**
     * Set by openChapter, which also recomputes nextChapter and previousChapter from
     * ChapterManager order; handleDownloadEvent ignores events for any chapter other than these
     * three.
     */
    public ChapterInfo currentChapter;
    ChapterInfo nextChapter;
    ChapterInfo previousChapter;
    public ReaderInfo mReaderInfo;
    /**
     * handleDownloadEvent reads this to decide where to scroll after a loaded chapter's pages are
     * replaced by an error page.
     */
    public ReaderPosition pendingPosition;
    /**
     * -1 until onCreate reads a saved Bundle; the keys match those written in onSave.
     */
    int activeChapterId;
    int activeChapterPage;
    /**
     * Rebuilt on every openChapter after the old one is removed, so page events from a chapter
     * opened earlier stop updating the view.
     */
    public CompositeDisposable loadSubscription;
    boolean isActive;
    public boolean loading;
    /**
     * Passed unchanged to the chapter-progress analytics call in releaseReadingProgress.
     */
    boolean isRestored;
    String analyticsSource;
    /**
     * Holds only the subscriptions of the current preload; both preloadNextChapter and openChapter
     * remove it before replacing it.
     */
    private CompositeDisposable nextChapterSubscription;
    /**
     * Used only to pick ad slots and to decide, per slot, whether an ad is shown.
     */
    private final Random random;
    /**
     * volatile so a write made on one thread is seen by reads on another; setupReader clears it
     * and setReaderReady sets it.
     */
    private volatile boolean readerReady;
    /**
     * A single instance of each placeholder is reused for the whole session, because mergeChapter
     * finds them by identity (==) at the ends of the page list.
     */
    private LoadingPage headLoadingPage;
    private LoadingPage tailLoadingPage;
    /**
     * Inline ad pages need mPageAdHandler, and the end-page break item needs
     * mReadingBreakAdHandler; each is used only when non-null and size() is above zero.
     */
    AdHandler mPageAdHandler;
    AdHandler mReadingBreakAdHandler;
    private boolean showNativeAds;
    private final Logger pageLogger;

    static {
        logger = Logger.builder().tag("PresenterViewer").build();
    }

    /**
     * Reached only from the public no-argument constructor, which passes nulls and mask 15; the
     * delegated call builds the defaults itself: the DownloadHandler instance, a new
     * PageProcessor, a new Random and a ReaderDataManager.
     */
    private ViewerPresenter(DownloadHandler downloadHandler, PageProcessor pageProcessor, Random random,
                            ReaderDataManager dataManager, int defaultsMask) {
        // every argument falls back to its default
        this(DownloadHandler.getInstance(), new PageProcessor(), new Random(), new ReaderDataManager(null, 1));
    }

    private ViewerPresenter(DownloadHandler downloadHandler, PageProcessor pageProcessor, Random random,
                            ReaderDataManager dataManager) {
        super();
        this.downloadHandler = downloadHandler;
        this.pageProcessor = pageProcessor;
        this.random = random;
        this.dataManager = dataManager;
        this.pageLogger = Logger.tag("ViewerPresenter");
        pageIdGenerator = new PageIdGenerator();
        // -1 marks that no chapter was saved; onCreate overwrites both values only when a Bundle
        // is given.
        activeChapterId = -1;
        activeChapterPage = -1;
        // Both loading pages belong to a placeholder chapter with id -1. Their own ids and their
        // positions, -1 and -2, keep them apart.
        headLoadingPage = new LoadingPage(pageIdGenerator.generate("PREV_CHAPTER_ID"),
                new ChapterInfo(new MangaChapter(), -1), -1);
        tailLoadingPage = new LoadingPage(pageIdGenerator.generate("NEXT_CHAPTER_ID"),
                new ChapterInfo(new MangaChapter(), -1), -2);
        // Injection runs last, after every final field is assigned.
        Injector.INSTANCE.appComponent.inject(this);
    }

    /**
     * Lets the presenter be built without arguments; each dependency comes from the defaults
     * constructor.
     */
    public ViewerPresenter() {
        this(null, null, null, null, 15);
    }

    /**
     * The static helpers below take the presenter as an explicit argument and read or set its
     * fields, so code that holds only a presenter reference can reach private state.
     */
    public static final Logger getLogger() {
        return logger;
    }

    /**
     * Pushes each image request's state onto its page: state 4 goes to onPageFailed and state 3 to
     * onPageQueued, and other states change nothing. A null wrapper, as buildPages returns for a
     * chapter with status 2, makes this a no-op.
     */
    public static final void syncPageStates(ViewerPresenter presenter, ImageRequestWrapper wrapper,
                                            ChapterInfo chapter) {
        if (wrapper != null) {
            // sync the loading state of the pages with their image requests
            List<ChapterPage> extraPages = chapter.getExtraPages();
            ArrayList<ImageRequest> extraRequests = wrapper.extraRequests;
            if (extraRequests != null) {
                // Extra pages and extraRequests are matched by the same index, so extraRequests
                // must have at least as many entries as the chapter has extra pages.
                for (int index = 0; index < extraPages.size(); index++) {
                    ImageRequest image = extraRequests.get(index);
                    if (image.state == 4) {
                        presenter.onPageFailed(extraPages.get(index));
                    }
                    if (image.state == 3) {
                        presenter.onPageQueued(extraPages.get(index));
                    }
                }
            }

            // Credit pages sit among the image pages but have no entry in imageRequests, so this
            // count shifts later pages back onto the right request.
            int extraPageCount = 0;
            List<ChapterPage> imagePages = chapter.getImagePages();
            for (int index = 0; index < imagePages.size(); index++) {
                ChapterPage page = imagePages.get(index);
                if (page.imageSource == PageRole.CREDIT) {
                    extraPageCount++;
                    continue;
                }
                // Example: image pages [credit, p1, p2] give indexes 1 and 2 with extraPageCount
                // 1, so p1 reads request 0 and p2 reads request 1.
                ImageRequest image = wrapper.imageRequests.get(index - extraPageCount);
                if (image.state == 4) {
                    presenter.onPageFailed(page);
                }
                if (image.state == 3) {
                    presenter.onPageQueued(page);
                }
            }
        }
    }

    public static final void setShowNativeAds(ViewerPresenter presenter, boolean showNativeAds) {
        presenter.showNativeAds = showNativeAds;
    }

    public static final boolean isReaderReady(ViewerPresenter presenter) {
        return presenter.readerReady;
    }

    public static final ReaderDataManager getDataManager(ViewerPresenter presenter) {
        return presenter.dataManager;
    }

    /**
     * Nothing runs until subscription: fromCallable then executes ChapterLoader on the
     * ChapterManager for this manga, and the result is flattened into items by ChapterMapper. Only
     * items that ChapterIdPredicate, built from chapterId, accepts are passed on.
     */
    public static final Observable loadChapter(ViewerPresenter presenter, Manga manga, int chapterId) {
        ReaderDataManager dataManager = presenter.dataManager;
        ChapterManager chapterManager = dataManager.chapterManager;
        Observable chapters = Observable.fromCallable((Callable) new ChapterLoader(chapterManager, manga));
        return chapters.flatMapIterable((Function) ChapterMapper.INSTANCE)
                .filter((Predicate) new ChapterIdPredicate(chapterId));
    }

    public static final void setLoading(ViewerPresenter presenter, boolean loading) {
        presenter.loading = loading;
    }

    public static final PageProcessor getPageProcessor(ViewerPresenter presenter) {
        return presenter.pageProcessor;
    }

    public static final DownloadHandler getDownloadHandler(ViewerPresenter presenter) {
        return presenter.downloadHandler;
    }

    /**
     * Reading mode and direction come from ViewerPreferences, unless auto direction is on, in
     * which case the direction is detected from mReaderInfo. zip waits for one direction value and
     * one settings count before the chain continues, so if either source completes empty nothing
     * reaches the consumers. The result is added to the presenter's subscriptions.
     */
    public static final void setupReader(ViewerPresenter presenter, ViewerActivity view, ReaderInfo info,
                                         boolean showTip) {
        RxViewerSettings.Mode mode;
        if (presenter.prefs.getBoolean("viewer-reading-mode")) {
            mode = RxViewerSettings.Mode.HORIZONTAL;
        } else {
            mode = RxViewerSettings.Mode.VERTICAL;
        }
        boolean autoDirection = presenter.prefs.getBoolean("viewer-auto-reading-direction");
        boolean readingDirection = presenter.prefs.getBoolean("viewer-reading-direction");
        Observable direction;
        if (autoDirection) {
            direction = ReaderSettingsHelper.detectDirection(presenter.mReaderInfo);
        } else {
            direction = Observable.just(Boolean.valueOf(readingDirection));
        }
        // Cleared before the settings chain starts, so readers see it false until something calls
        // setReaderReady again.
        presenter.readerReady = false;
        Manga manga = presenter.mReaderInfo.manga;
        Observable<Integer> mangaSettings = presenter.mSettingsRepository.fetchCount(manga.getId()).toObservable();
        // A mutable box shared by the combiner and both consumers, so a value written to it at one
        // stage is seen by the later ones.
        Ref.BooleanRef restorePosition = new Ref.BooleanRef();
        restorePosition.element = false;
        Observable settings = Observable.zip((ObservableSource) direction, (ObservableSource) mangaSettings,
                        (BiFunction) new ReaderCombiner(restorePosition))
                .flatMap((Function) new ViewerModeSelector(presenter, mode, info));
        presenter.add(settings.compose(RxComposerHolder.applySchedulers())
                .subscribe((Consumer) new ReaderSuccessConsumer(presenter, view, restorePosition, showTip),
                        (Consumer) new ReaderErrorConsumer(presenter, view, mode, restorePosition, showTip)));
    }

    public static final void setReaderReady(ViewerPresenter presenter, boolean readerReady) {
        presenter.readerReady = readerReady;
    }

    public static final void refreshLoadingPages(ViewerPresenter presenter) {
        presenter.updateLoadingPages();
    }

    public static final void addLoadedChapter(ViewerPresenter presenter, ChapterInfo chapter) {
        presenter.addChapter(chapter);
    }

    public static final Logger getPageLogger(ViewerPresenter presenter) {
        return presenter.pageLogger;
    }

    /**
     * Observable.just takes mReaderInfo as it is now, so a later change is not seen. deliver gets
     * a callback that runs setupReader against the view and value it receives, passing showTip
     * through.
     */
    public final void loadReader(final boolean showTip) {
        Observable readerInfo = Observable.just(mReaderInfo);
        deliver(readerInfo, (Function2) (view, data) -> {
            setupReader(ViewerPresenter.this, (ViewerActivity) view, (ReaderInfo) data, showTip);
            return Unit.INSTANCE;
        }, null);
    }

    /**
     * Saves the current chapter's id and page only when a chapter is open, so after recreation
     * onCreate falls back to -1 for both.
     */
    @Override
    public final void onSave(Bundle bundle) {
        super.onSave(bundle);
        if (currentChapter != null) {
            if (bundle != null) {
                bundle.putInt("active_chapter_id", currentChapter.id);
            }
            if (bundle != null) {
                bundle.putInt("active_chapter_page", currentChapter.currentPage);
            }
        }
    }

    /**
     * Restores the chapter id and page saved by onSave, using -1 when a key is absent.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            activeChapterId = bundle.getInt("active_chapter_id", -1);
            activeChapterPage = bundle.getInt("active_chapter_page", -1);
        }
        // each view attached checks whether the title was removed or licensed meanwhile
        add(views.subscribe(new ReaderViewConsumer(this)));
    }

    /**
     * The current chapter's download is cancelled before the superclass teardown, using
     * currentChapter while it is still set.
     */
    @Override
    public final void onDestroy() {
        if (currentChapter != null) {
            downloadHandler.cancelChapter(currentChapter.id);
        }
        super.onDestroy();
    }

    /**
     * Bit 4 of defaultsMask replaces pageAnchor with a fresh ConfigFlags with its primary flag
     * set, which makes openChapter ignore the anchor's level. The chapter is always opened with
     * forceReload false. Example: openNextChapter passes mask 6 with a null anchor, so one is
     * built here; openPreviousChapter passes mask 2, so its own anchor is kept.
     */
    public static void openChapterDefault(ViewerPresenter presenter, ChapterInfo chapter, boolean forceReload,
                                          ConfigFlags pageAnchor, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            pageAnchor = new ConfigFlags(0, 1);
            ConfigFlags.setPrimaryFlag(pageAnchor, true);
        }
        presenter.openChapter(chapter, false, pageAnchor);
    }

    /**
     * Reopening the current chapter does nothing unless forceReload is set. Otherwise the steps
     * run in this order: drop chapters that are not next to the new one, record the new chapter,
     * reset the per-chapter state, cancel the old subscriptions, then load or show it.
     */
    public final void openChapter(final ChapterInfo openChapter, boolean forceReload, final ConfigFlags pageAnchor) {
        if (currentChapter != null) {
            if (openChapter.id == currentChapter.id && !forceReload) {
                return;
            }
        }
        if (currentChapter != null) {
            // release the chapters that are no longer next to the opened one
            ReaderDataManager manager = dataManager;
            ChapterManager chapterManager = manager.chapterManager;
            List<ChapterInfo> chapters = chapterManager.chapters;
            // openChapter's id must be in chapterPositions. The bounds check turns the ends into
            // null neighbours; for example, with 5 chapters and this one at position 4, nextIndex
            // is 5 and next is null.
            int nextIndex = chapterManager.chapterPositions.get(openChapter.id) + 1;
            ChapterInfo next;
            if (nextIndex >= 0 && nextIndex <= chapters.size() - 1) {
                next = chapters.get(nextIndex);
            } else {
                next = null;
            }
            ChapterManager chapterManager1 = manager.chapterManager;
            List<ChapterInfo> chapters1 = chapterManager1.chapters;
            int previousIndex = chapterManager1.chapterPositions.get(openChapter.id) - 1;
            ChapterInfo previous;
            if (previousIndex >= 0 && previousIndex <= chapters1.size() - 1) {
                previous = chapters1.get(previousIndex);
            } else {
                previous = null;
            }
            // ReleaseFilter decides which loaded chapters to drop, given the opened chapter and
            // its neighbours, and collects the removed ones. releaseReadingProgress then runs
            // while currentChapter still points at the chapter being left, so it is the progress
            // of that chapter that gets saved.
            ArrayList removedChapters = new ArrayList<>();
            List loadedChapters = (List) manager.chapters;
            CollectionsKt.removeAll(loadedChapters,
                    (Function1) new ReaderDataManager.ReleaseFilter(manager, openChapter, next, previous, removedChapters));
            releaseReadingProgress((List) removedChapters, true);
        }
        ReaderDataManager manager = dataManager;
        // maxOrder tracks the highest order opened so far. Opening a chapter with a lower order
        // resets its timestamp to 0; an equal order changes nothing.
        if (openChapter.order > manager.maxOrder) {
            manager.maxOrder = openChapter.order;
        } else if (openChapter.order < manager.maxOrder) {
            openChapter.timestamp = 0L;
        }
        PageProcessor processor = pageProcessor;
        // Pending pages, ratios and counters are cleared so the new chapter's numbers are not
        // mixed with the old one's.
        processor.pendingPages.clear();
        processor.pageRatios.clear();
        processor.processedCount = 0;
        processor.failedCount = 0;
        currentChapter = openChapter;

        ChapterManager chapterManager = dataManager.chapterManager;
        List<ChapterInfo> chapters = chapterManager.chapters;
        int nextIndex = chapterManager.chapterPositions.get(openChapter.id) + 1;
        if (nextIndex >= 0 && nextIndex <= chapters.size() - 1) {
            nextChapter = chapters.get(nextIndex);
        } else {
            nextChapter = null;
        }
        ChapterManager chapterManager1 = dataManager.chapterManager;
        List<ChapterInfo> chapters1 = chapterManager1.chapters;
        int previousIndex = chapterManager1.chapterPositions.get(openChapter.id) - 1;
        if (previousIndex >= 0 && previousIndex <= chapters1.size() - 1) {
            previousChapter = chapters1.get(previousIndex);
        } else {
            previousChapter = null;
        }

        // The anchor's level becomes the starting page only when neither flag is set; the primary
        // flag from openChapterDefault and the secondary flag from openPreviousChapter both skip
        // it.
        if (!pageAnchor.primaryFlag && !pageAnchor.secondaryFlag) {
            currentChapter.currentPage = pageAnchor.level;
        }
        // The view is refreshed here because the release step may already have removed chapters
        // from the page list.
        ViewerActivity view = getView();
        if (view != null) {
            view.updateData(dataManager);
        }
        // Old load and preload subscriptions are removed from the presenter before a new load
        // container is created, so their callbacks no longer reach the view.
        this.loading = false;
        CompositeDisposable subscription = loadSubscription;
        if (subscription != null) {
            remove(subscription);
        }
        loadSubscription = null;
        CompositeDisposable nextSubscription = nextChapterSubscription;
        if (nextSubscription != null) {
            remove(nextSubscription);
        }
        nextChapterSubscription = null;
        loadSubscription = new CompositeDisposable();

        DownloadTask task = currentChapter.downloadTask;
        // The download path runs only when the chapter has no download task or its task has not
        // finished successfully, and either its status is not 2 or a reload is forced; every other
        // case falls through to showing the chapter as it is.
        if (task != null ? task.mState != DownloadTask.STATE_FINISH_SUCCESS : true) {
            if (currentChapter.status != 2 || forceReload) {
                Observable downloadEvents;
                if (forceReload) {
                    // Forcing a reload sets status 3 and publishes it before the download is
                    // reset, and the reset and restart run on the handler's scheduler.
                    currentChapter.status = 3;
                    currentChapter.statusSubject.onNext(Integer.valueOf(3));
                    DownloadHandler handler = downloadHandler;
                    int chapterId = currentChapter.id;
                    downloadEvents = Observable.fromCallable(new ChapterResetCallable(handler, chapterId))
                            .flatMap(new ChapterDownloadMapper(handler))
                            .subscribeOn(handler.scheduler);
                } else {
                    // A normal open asks the handler to load the chapter starting at the anchor's
                    // level.
                    downloadEvents = downloadHandler.loadChapter(3, currentChapter.id, chapterInfo(currentChapter),
                            pageAnchor.level);
                }
                // publish shares one upstream between the page-building chain and the status
                // handler below. connect is called only after both have subscribed, so neither
                // misses the first events.
                ConnectableObservable events = downloadEvents.publish();
                CompositeDisposable chapterSubscription = loadSubscription;
                if (chapterSubscription != null) {
                    add(chapterSubscription);
                    Observable pageEvents = events
                            .filter((Predicate) DownloadFilter.INSTANCE)
                            .map((Function) item -> {
                                DownloadState event = (DownloadState) item;
                                // When the chapter is opened from its last page, the download is
                                // anchored at the last request; for example, 20 requests anchor at
                                // index 19.
                                if (pageAnchor.secondaryFlag) {
                                    downloadHandler.setAnchorPage(currentChapter.id, event.requests.size() - 1);
                                }
                                return buildPages(ViewerPresenter.this, event, currentChapter);
                            })
                            .compose(RxComposerHolder.mainThread())
                            .map((Function) item -> {
                                Pair result = (Pair) item;
                                currentChapter.setPages((ArrayList) result.second);
                                syncPageStates(ViewerPresenter.this, (ImageRequestWrapper) result.first, currentChapter);
                                return Unit.INSTANCE;
                            });
                    chapterSubscription.add(subscribeWithView(pageEvents, (Function2) (activity, data) -> {
                        ViewerActivity readerView = (ViewerActivity) activity;
                        addChapter(currentChapter);
                        updateLoadingPages();
                        // startPosition is worked out only while it is 0, so later page events for
                        // the same chapter keep the first position found. Example: going back into
                        // a 20-page chapter sets currentPage to 19, and startPosition becomes the
                        // adapter position of page 19.
                        if (currentChapter.startPosition == 0) {
                            // opened from its last page (going back): it is read from there
                            if (pageAnchor.secondaryFlag) {
                                currentChapter.currentPage = currentChapter.totalPages - 1;
                            }
                            currentChapter.startPosition = dataManager.getAdapterPosition(currentChapter.currentPage,
                                    currentChapter.id);
                        }
                        readerView.showChapter(currentChapter);
                        return Unit.INSTANCE;
                    }, (Function2) (activity, error) -> {
                        ((ViewerActivity) activity).onChapterFailed(currentChapter, true);
                        return Unit.INSTANCE;
                    }));
                }
                // The chapter's own CompositeDisposable also collects the per-page observers from
                // onPageQueued, onPageFailed and measurePage, so it is created here if missing and
                // added to the presenter.
                if (currentChapter.disposables == null) {
                    currentChapter.disposables = new CompositeDisposable();
                }
                CompositeDisposable chapterDisposables = currentChapter.disposables;
                if (chapterDisposables != null) {
                    add(chapterDisposables);
                    chapterDisposables.add(events.compose(RxComposerHolder.mainThread()).subscribe(
                            (Consumer) event -> handleDownloadEvent(ViewerPresenter.this, openChapter,
                                    (DownloadState) event, true),
                            (Consumer) error -> {
                                ViewerActivity activity = getView();
                                if (activity != null) {
                                    activity.showError((Throwable) error,
                                            com.zalsavel.mangarock.android.app.R.string.photoviewer_download_failed_with_error);
                                }
                                if (getView() != null) {
                                    DownloadErrorNotifier.notifyFailure();
                                }
                            }));
                }
                // The return keeps the already-loaded path below from also running.
                events.connect();
                return;
            }
        }
        // chapter is ready already, just show it
        CompositeDisposable chapterSubscription = loadSubscription;
        if (chapterSubscription != null) {
            add(chapterSubscription);
            // A single-item stream puts the chapter through the same addChapter,
            // updateLoadingPages and showChapter steps as a finished download.
            Observable chapterObservable = Observable.just(currentChapter);
            chapterSubscription.add(subscribeWithView(chapterObservable, (Function2) (activity, data) -> {
                ChapterInfo chapter = (ChapterInfo) data;
                addChapter(chapter);
                updateLoadingPages();
                ((ViewerActivity) activity).showChapter(chapter);
                return Unit.INSTANCE;
            }, null));
        }
    }

    /**
     * Positions continue from the pages already in the list, while ids and indexes count from 0
     * within the requests. Example: with one leading credit page, request 0 gets position 1 and
     * index 0. With auto lock zoom on, each page takes the view's zoom or 1.0 if there is no view.
     */
    private final void addImagePages(ChapterInfo chapter, ArrayList<ReaderPage> pages, List<ImageRequest> requests) {
        int size = pages.size();
        boolean autoLockZoom = prefs.getBoolean("viewer-auto-lock-zoom");
        for (int index = 0; index < requests.size(); index++) {
            ImageRequest request = requests.get(index);
            int position = size + index;
            ChapterPage page = new ChapterPage(pageIdGenerator.pageId(chapter.id, index), chapter, position,
                    index, null);
            page.index = index;
            page.path = request.url;
            if (autoLockZoom) {
                ViewerActivity view = getView();
                float scale;
                if (view != null) {
                    scale = view.zoomScale;
                } else {
                    scale = 1.0F;
                }
                ViewerActivity view1 = getView();
                // In the horizontal reader the zoom is never below the page's fit scale; for
                // example, a zoom of 1.2 with a fit scale of 1.5 gives 1.5.
                if ((view1 != null ? view1.reader : null) instanceof HorizontalReader) {
                    float fitScale = page.getFitScale();
                    if (scale <= fitScale) {
                        scale = fitScale;
                    }
                }
                page.setZoom(scale);
            }
            pages.add(page);
        }
    }

    /**
     * Ads are placed only when mPageAdHandler has ads and the list holds at least two pages. The
     * ads config is read from the config store on each call. The chosen path depends on the
     * webtoon display flag together with showNativeAds.
     */
    private final void addAdPages(ChapterInfo chapter, ArrayList<ReaderPage> pages, List<ImageRequest> requests) {
        if (mPageAdHandler != null && mPageAdHandler.size() > 0 && pages.size() > 1 && pages.size() > 0) {
            AdPlacements adsConfig = (AdPlacements) Injector.INSTANCE.configStore()
                    .getObject("server-ads-config", AdPlacements.class);
            NativePageDisplay display = adsConfig.viewerNativePage.positions.main.display;
            if (display.optimizeForWebtoon && showNativeAds) {
                // one ad before the first page and one after the last page
                long firstId = pageIdGenerator.pageId(chapter.id, pages.get(0).position);
                int firstPosition = pages.get(0).position;
                pages.add(0, new AdPage(firstId, mPageAdHandler, chapter, firstPosition));
                long lastId = pageIdGenerator.pageId(chapter.id, ((ReaderPage) CollectionsKt.last((List) pages)).position);
                int lastPosition = ((ReaderPage) CollectionsKt.last((List) pages)).position;
                pages.add(new AdPage(lastId, mPageAdHandler, chapter, lastPosition));
                logger.debug("ads position for optimize webtoon mode", new Object[0]);
                if (currentChapter.startPosition != 0) {
                    currentChapter.startPosition++;
                }
            } else {
                // spread the ads randomly over the chapter
                int adCount = (int) Math.max(1.0, Math.ceil(requests.size() * 1.0 / display.pagesToShow));
                int pagesPerAd = (int) Math.floor(requests.size() * 1.0 / adCount);
                for (int i = 0; i < adCount; i++) {
                    // Each slot is kept only when the random float is at most showRatePerChapter,
                    // so a rate of 1.0 keeps every slot and 0.0 keeps almost none.
                    if (!(random.nextFloat() > display.showRatePerChapter)) {
                        // Slot i falls between i * pagesPerAd + i and that value plus the bound
                        // minus one, and is never below 1. Example: with 25 requests and 8 pages
                        // per ad, slot 1 draws from nextInt(min(8, 17)) and lands on 9 to 16.
                        int position = Math.max(1, i * pagesPerAd + i
                                + random.nextInt(Math.min(pagesPerAd, requests.size() - pagesPerAd * i)));
                        logger.debug("ads position = " + position, new Object[0]);
                        // The ad is inserted at list index position and takes the id and position
                        // of the page just before it.
                        long adId = pageIdGenerator.pageId(chapter.id, pages.get(position - 1).position);
                        int adPosition = pages.get(position - 1).position;
                        pages.add(position, new AdPage(adId, mPageAdHandler, chapter, adPosition));
                        // An ad at or before a non-zero startPosition pushes the start page down
                        // by one, so the reader still opens on the same page.
                        if (currentChapter.startPosition != 0) {
                            if (position <= currentChapter.startPosition) {
                                currentChapter.startPosition++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null page, which findPage can return, is ignored. The status moves to 5 and is published
     * unless it is already 3 or 5. The queued-page observer goes into the chapter's disposables
     * and is skipped when the chapter has none.
     */
    private final void onPageQueued(ChapterPage page) {
        if (page != null) {
            if (!(page.status == 3 || page.status == 5)) {
                page.status = 5;
                page.statusSubject.onNext(Integer.valueOf(5));
            }
            CompositeDisposable disposables = page.chapter.disposables;
            if (disposables != null) {
                Observable<Integer> pageState = PageProcessor.observeQueuedPage(page);
                disposables.add(pageState.compose(RxComposerHolder.applySchedulers())
                        .subscribe((Consumer) new PageReadyConsumer(page, this, page),
                                (Consumer) PageErrorConsumer.INSTANCE));
            }
        }
    }

    /**
     * Status 4 is published only on the first failure. The failed-page observer is attached only
     * for pages of the current chapter; pages of neighbouring chapters are marked but not watched.
     */
    private final void onPageFailed(ChapterPage page) {
        if (page != null) {
            if (page.status != 4) {
                page.status = 4;
                page.statusSubject.onNext(Integer.valueOf(4));
            }
            if (page.chapter.id == currentChapter.id) {
                CompositeDisposable disposables = page.chapter.disposables;
                if (disposables != null) {
                    Observable<Integer> pageState = PageProcessor.observeFailedPage(page);
                    disposables.add(pageState.compose(RxComposerHolder.applySchedulers())
                            .subscribe((Consumer) new PageCompleteConsumer(page, this, page),
                                    (Consumer) PageFailureConsumer.INSTANCE));
                }
            }
        }
    }

    /**
     * Does nothing without a next chapter. Otherwise the previous preload is dropped and the next
     * chapter is either added as it is or downloaded with a fresh publish and connect pair, using
     * the same two-consumer pattern as openChapter.
     */
    final void preloadNextChapter() {
        final ChapterInfo next = nextChapter;
        if (next != null) {
            CompositeDisposable subscription = nextChapterSubscription;
            if (subscription != null) {
                remove(subscription);
            }
            nextChapterSubscription = new CompositeDisposable();
            // This checks the next chapter's status. With status 2 the next chapter is added as
            // it is and no download starts.
            if (next.status == 2) {
                CompositeDisposable nextSubscription = nextChapterSubscription;
                if (nextSubscription != null) {
                    add(nextSubscription);
                    Observable chapterObservable = Observable.just(next);
                    nextSubscription.add(subscribeWithView(chapterObservable, (Function2) (activity, data) -> {
                        ChapterInfo chapter = (ChapterInfo) data;
                        addChapter(chapter);
                        updateLoadingPages();
                        return Unit.INSTANCE;
                    }, null));
                }
            } else {
                // The preload starts at page 0 and passes preloadNext false to
                // handleDownloadEvent, so finishing a preloaded chapter never starts another
                // preload.
                ConnectableObservable events = downloadHandler.loadChapter(2, next.id, chapterInfo(next), 0).publish();
                CompositeDisposable nextSubscription = nextChapterSubscription;
                if (nextSubscription != null) {
                    add(nextSubscription);
                    Observable pageEvents = events
                            .filter((Predicate) DownloadEventFilter.INSTANCE)
                            .map((Function) item -> buildPages(ViewerPresenter.this, (DownloadState) item, next))
                            .compose(RxComposerHolder.mainThread())
                            .map((Function) item -> {
                                Pair result = (Pair) item;
                                next.setPages((ArrayList) result.second);
                                syncPageStates(ViewerPresenter.this, (ImageRequestWrapper) result.first, next);
                                return Unit.INSTANCE;
                            });
                    nextSubscription.add(subscribeWithView(pageEvents, (Function2) (activity, data) -> {
                        // A preloaded chapter is appended only while the current chapter has no
                        // error page, so nothing is placed after a failed chapter.
                        if (!dataManager.hasErrorPage(currentChapter)) {
                            addChapter(next);
                            updateLoadingPages();
                        }
                        return Unit.INSTANCE;
                    }, null));
                }
                if (next.disposables == null) {
                    next.disposables = new CompositeDisposable();
                }
                CompositeDisposable chapterDisposables = next.disposables;
                if (chapterDisposables != null) {
                    add(chapterDisposables);
                    chapterDisposables.add(events.compose(RxComposerHolder.mainThread()).subscribe(
                            (Consumer) event -> handleDownloadEvent(ViewerPresenter.this, next,
                                    (DownloadState) event, false)));
                }
                events.connect();
            }
        }
    }

    /**
     * Returns false and changes nothing when there is no next chapter; otherwise it cancels the
     * current download before opening the next one.
     */
    public final boolean openNextChapter() {
        ChapterInfo next = nextChapter;
        boolean opened;
        if (next == null) {
            opened = false;
        } else {
            if (currentChapter != null) {
                downloadHandler.cancelChapter(currentChapter.id);
            }
            openChapterDefault(this, next, false, null, 6);
            opened = true;
        }
        return opened;
    }

    /**
     * Downloads of both the next and the current chapter are cancelled, because the previous
     * chapter becomes current and those two will be its next chapter and the one after.
     */
    public final boolean openPreviousChapter() {
        ChapterInfo previous = previousChapter;
        boolean opened;
        if (previous == null) {
            opened = false;
        } else {
            ChapterInfo next = nextChapter;
            if (next != null) {
                downloadHandler.cancelChapter(next.id);
            }
            if (currentChapter != null) {
                downloadHandler.cancelChapter(currentChapter.id);
            }
            // start the previous chapter from its last page
            ConfigFlags anchor = new ConfigFlags(0, 1);
            ConfigFlags.setSecondaryFlag(anchor, true);
            openChapterDefault(this, previous, false, anchor, 2);
            opened = true;
        }
        return opened;
    }

    /**
     * Builds the download library's ChapterInfo from the source and manga in mReaderInfo plus the
     * chapter's id and title, so mReaderInfo must be set before any download starts.
     */
    private final com.zalsavel.mangarock.android.lib.model.ChapterInfo chapterInfo(ChapterInfo chapter) {
        MangaSource source = mReaderInfo.source;
        Manga manga = mReaderInfo.manga;
        int chapterId = chapter.id;
        String title = chapter.title;
        return new com.zalsavel.mangarock.android.lib.model.ChapterInfo(source, manga, chapterId, title);
    }

    /**
     * When no chapter is loaded, the page list is cleared and rebuilt from this chapter alone;
     * every later chapter goes through mergeChapter.
     */
    final void addChapter(ChapterInfo chapter) {
        // first chapter initializes the page list
        if (((List) dataManager.chapters).isEmpty()) {
            dataManager.clear();
            dataManager.appendChapter(chapter);
            ViewerActivity view = getView();
            if (view != null) {
                view.updateData(dataManager);
            }
        } else {
            mergeChapter(chapter);
        }
    }

    /**
     * Three cases follow. A chapter that is not loaded is inserted before the first page of a
     * later chapter or appended at the end. If the list opens with the head placeholder, it is
     * prepended instead. A loaded chapter has its pages replaced and the reader scrolls to them.
     */
    private final void mergeChapter(ChapterInfo chapter) {
        Iterator iterator = ((List) dataManager.chapters).iterator();
        int loadedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                loadedIndex = -1;
                break;
            }
            if (((ChapterInfo) iterator.next()).id == chapter.id) {
                break;
            }
            loadedIndex++;
        }
        // Example: pages from orders [1, 1, 3, 3] with order 2 arriving give insertIndex 2; order
        // 5 finds no later page and gives -1.
        if (loadedIndex < 0) {
            // not loaded yet, insert it by release order
            Iterator pageIterator = ((List) dataManager.pages).iterator();
            int insertIndex = 0;
            while (true) {
                if (!pageIterator.hasNext()) {
                    insertIndex = -1;
                    break;
                }
                if (((ReaderPage) pageIterator.next()).chapter.order > chapter.order) {
                    break;
                }
                insertIndex++;
            }
            if (insertIndex < 0) {
                // When the tail placeholder is last, the pages go in front of it so the
                // placeholder stays at the end.
                if ((ReaderPage) CollectionsKt.last((List) dataManager.pages) == tailLoadingPage) {
                    dataManager.insertBeforeTail(chapter);
                } else {
                    dataManager.appendChapter(chapter);
                }
                ViewerActivity view = getView();
                if (view != null) {
                    view.updateData(dataManager);
                }
                return;
            }
            // Any insert point is overridden when the head placeholder leads the list; the chapter
            // is prepended and the reader is told through onChapterPrepended.
            if ((ReaderPage) dataManager.pages.get(0) == headLoadingPage) {
                dataManager.prependChapter(chapter);
                ViewerActivity view = getView();
                if (view != null) {
                    view.updateData(dataManager);
                }
                ViewerActivity view1 = getView();
                if (view1 != null) {
                    BaseReader reader = view1.reader;
                    if (reader != null) {
                        reader.onChapterPrepended(chapter);
                        return;
                    }
                }
                return;
            }
            // insertIndex is an index into the flat page list, not into the chapter list.
            dataManager.insertChapter(chapter, insertIndex);
            ViewerActivity view = getView();
            if (view != null) {
                view.updateData(dataManager);
            }
            return;
        }
        // already loaded, replace its pages and scroll to them
        int firstPageIndex = dataManager.replaceChapter(chapter);
        ViewerActivity view = getView();
        if (view != null) {
            view.updateData(dataManager);
        }
        if (firstPageIndex >= 0) {
            ViewerActivity view1 = getView();
            if (view1 != null) {
                BaseReader reader = view1.reader;
                if (reader != null) {
                    reader.scrollToPosition(firstPageIndex);
                }
            }
        }
    }

    /**
     * dataManager.chapters must not be empty, since both get(0) and last throw otherwise. Each
     * placeholder is added or removed according to whether ChapterManager has a neighbouring
     * chapter, and updateData runs only when the add or remove call returns true.
     */
    final void updateLoadingPages() {
        // check has head chapter
        if (((ChapterInfo) ((List) dataManager.chapters).get(0)).pages != null) {
            ArrayList<ReaderPage> firstPages = ((ChapterInfo) ((List) dataManager.chapters).get(0)).pages;
            ReaderPage firstPage = firstPages.get(0);
            ChapterManager chapterManager = dataManager.chapterManager;
            List<ChapterInfo> chapters = chapterManager.chapters;
            // The neighbour is looked up from the chapter of the first page, so the head
            // placeholder follows the earliest chapter actually on screen.
            int previousIndex = chapterManager.chapterPositions.get(firstPage.chapter.id) - 1;
            ChapterInfo previous;
            if (previousIndex >= 0 && previousIndex <= chapters.size() - 1) {
                previous = chapters.get(previousIndex);
            } else {
                previous = null;
            }
            if (previous != null) {
                if (dataManager.addHeadLoading(headLoadingPage)) {
                    ViewerActivity view = getView();
                    if (view != null) {
                        view.updateData(dataManager);
                    }
                }
            } else if (dataManager.removeHeadLoading(headLoadingPage)) {
                ViewerActivity view = getView();
                if (view != null) {
                    view.updateData(dataManager);
                }
            }
        }
        // check has tail chapter
        ChapterInfo lastChapter = (ChapterInfo) CollectionsKt.last((List) dataManager.chapters);
        // A chapter ending in an error page loses the tail placeholder, so no loading page is
        // shown after a failure.
        if (dataManager.hasErrorPage(lastChapter)) {
            if (dataManager.removeTailLoading(tailLoadingPage)) {
                ViewerActivity view = getView();
                if (view != null) {
                    view.updateData(dataManager);
                }
            }
        } else {
            ArrayList<ReaderPage> pages = lastChapter.pages;
            if (pages != null) {
                ReaderPage lastPage = (ReaderPage) CollectionsKt.last((List) pages);
                ChapterManager chapterManager = dataManager.chapterManager;
                List<ChapterInfo> chapters = chapterManager.chapters;
                int nextIndex = chapterManager.chapterPositions.get(lastPage.chapter.id) + 1;
                ChapterInfo next;
                if (nextIndex >= 0 && nextIndex <= chapters.size() - 1) {
                    next = chapters.get(nextIndex);
                } else {
                    next = null;
                }
                if (next != null) {
                    if (dataManager.addTailLoading(tailLoadingPage)) {
                        ViewerActivity view = getView();
                        if (view != null) {
                            view.updateData(dataManager);
                        }
                    }
                } else if (dataManager.removeTailLoading(tailLoadingPage)) {
                    ViewerActivity view = getView();
                    if (view != null) {
                        view.updateData(dataManager);
                    }
                }
            }
        }
    }

    /**
     * Bit 1 of defaultsMask replaces the list with every loaded chapter, and bit 2 forces
     * logReading to true.
     */
    @SuppressLint("CheckResult")
    public static void releaseReadingProgressDefault(ViewerPresenter presenter, List cleanUpChapters,
                                                     boolean logReading, int defaultsMask) {
        presenter.releaseReadingProgress((defaultsMask & 1) != 0 ? (List) presenter.dataManager.chapters : cleanUpChapters,
                (defaultsMask & 2) != 0 ? true : logReading);
    }

    /**
     * Does nothing while no chapter is open. The ids and page are copied into locals first, so the
     * async chain below keeps the values from the time of the call even if another chapter is
     * opened later.
     */
    @SuppressLint("CheckResult")
    private void releaseReadingProgress(List<ChapterInfo> cleanUpChapters, boolean logReading) {
        if (currentChapter != null) {
            Manga manga = mReaderInfo.manga;
            final int currentUpdatingChapter = currentChapter.id;
            final int currentUpdatingManga = manga.getId();
            int currentUpdatingPage = currentChapter.currentPage;
            logger.debug("releaseReadingProgress chapter " + currentUpdatingChapter + " manga "
                    + currentUpdatingManga + " title " + currentChapter.title, new Object[0]);
            pageLogger.d("releaseReadingProgress chapter " + currentUpdatingChapter + " manga "
                    + currentUpdatingManga + " title " + currentChapter.title);

            final Ref.IntRef totalPage = new Ref.IntRef();
            totalPage.element = currentChapter.totalPages;
            final Ref.IntRef currentPage = new Ref.IntRef();
            currentPage.element = currentUpdatingPage;
            // A chapter with 0 pages is recorded as page 0 of 1, and a page above the total is
            // clamped to it; for example, page 25 of 20 is stored as 20.
            if (totalPage.element == 0) {
                currentPage.element = 0;
                totalPage.element = 1;
            }
            if (currentPage.element > totalPage.element) {
                currentPage.element = totalPage.element;
            }
            logger.info("logAnalyticsChapterProgress currentPage " + currentPage.element + " totalPage "
                    + totalPage.element, new Object[0]);

            Manga readingManga = mReaderInfo.manga;
            int chapterId = currentChapter.id;
            int readPage = currentChapter.currentPage;
            int pageCount = currentChapter.totalPages;
            if (pageCount == 0) {
                readPage = 0;
                pageCount = 1;
            }
            // The same clamping is applied again for analytics, which gets a one-based page; for
            // example, currentPage 4 of 10 is logged as 5.
            int lastReadPage = readPage > pageCount ? pageCount : readPage;
            MangaSource source = readingManga.getSource();
            int sourceId = source.getId();
            int mangaId = readingManga.getId();
            String analytics = this.analyticsSource;
            FirebaseEventLogger.logChapterProgress(sourceId, mangaId, chapterId, analytics == null ? "" : analytics,
                    pageCount, lastReadPage + 1, this.isRestored);

            // The chain runs on the io scheduler and its Disposable is not kept, which is why the
            // CheckResult warning is suppressed. Errors go to ChapterListErrorHandler.
            Flowable completedReading = chapterRepo.setChaptersRead(currentUpdatingManga,
                    Collections.singleton(Integer.valueOf(currentUpdatingChapter)), true);
            // The chain marks the chapter read and updates the recent entry with the clamped page
            // and total. It then posts RecentMangaEvent and ChapterListEvent.
            completedReading
                    .map((Function) new ChapterLoadMapper(this, logReading, cleanUpChapters, currentUpdatingManga))
                    .flatMap((Function) new ChapterFallbackMapper(this, currentUpdatingManga, currentUpdatingChapter))
                    .flatMap((Function) item -> recentRepository.addRecentManga(currentUpdatingManga,
                            currentUpdatingChapter, currentPage.element, totalPage.element))
                    .map((Function) item -> {
                        RecentManga recentManga = (RecentManga) item;
                        EventBus.getDefault().post(new RecentMangaEvent());
                        EventBus.getDefault().post(new ChapterListEvent(currentUpdatingManga));
                        pageLogger.d("publish ChapterListEvent manga " + currentUpdatingManga + " title "
                                + currentChapter.title);
                        return recentManga.getMangaId();
                    })
                    .flatMap((Function) item -> ((Observable) new ChapterRecentMapper(this,
                            new ArrayList<>(Collections.singleton(Integer.valueOf(currentUpdatingChapter))),
                            currentUpdatingManga).apply(item)).toFlowable(io.reactivex.BackpressureStrategy.BUFFER))
                    .subscribeOn(Schedulers.io())
                    .subscribe((Consumer) ChapterListSubscriber.INSTANCE,
                            (Consumer) ChapterListErrorHandler.INSTANCE);
        }
    }

    /**
     * Returns a pair of the request wrapper and the chapter's page list. For a chapter already at
     * status 2 the wrapper is null and the existing pages are returned. An event that is not
     * finished first sets the status to 0 and publishes it.
     */
    public static final Pair buildPages(ViewerPresenter presenter, DownloadState event, ChapterInfo chapter) {
        if (!event.finished) {
            chapter.status = 0;
            chapter.statusSubject.onNext(Integer.valueOf(0));
        }
        Pair result;
        if (chapter.status == 2) {
            ArrayList pages = chapter.pages;
            result = new Pair<>(null, pages);
        } else {
            ImageRequestWrapper wrapper = new ImageRequestWrapper(event);
            List<ChapterPage> extraPages = chapter.getExtraPages();
            ArrayList<ImageRequest> extraRequests = wrapper.extraRequests;
            BaseImageRequest firstExtraRequest;
            boolean hasInitCredit;
            // A leading credit exists only when the first extra request has kind 0; that credit
            // counts as one page in totalPages.
            if (extraRequests != null
                    && (firstExtraRequest = (ImageRequest) CollectionsKt.firstOrNull((List) extraRequests)) != null
                    && firstExtraRequest.kind == 0) {
                hasInitCredit = true;
            } else {
                hasInitCredit = false;
            }
            // same page counts: only the urls of the loaded pages are refreshed
            boolean isRefresh;
            // Example: totalPages 21 with a leading credit and 20 image requests, plus 3 extra
            // pages against 3 extra requests, is a refresh. If either count differs, the page list
            // is rebuilt. Two null extra counts also compare equal.
            if (chapter.totalPages == (hasInitCredit ? 1 : 0) + wrapper.imageRequests.size()) {
                Integer lastCount = extraPages != null ? Integer.valueOf(extraPages.size()) : null;
                ArrayList<ImageRequest> requests = wrapper.extraRequests;
                isRefresh = Intrinsics.areEqual(lastCount, requests != null ? Integer.valueOf(requests.size()) : null);
            } else {
                isRefresh = false;
            }
            ArrayList pages;
            if (isRefresh) {
                // A refresh edits paths in place and returns the same chapter.pages list, so page
                // objects, statuses and observers stay as they were.
                List<ChapterPage> imagePages = chapter.getImagePages();
                if (imagePages != null) {
                    int extraPageCount = 0;
                    for (int index = 0; index < imagePages.size(); index++) {
                        ChapterPage page = imagePages.get(index);
                        if (page.imageSource == PageRole.CREDIT) {
                            extraPageCount++;
                            continue;
                        }
                        page.path = wrapper.imageRequests.get(index - extraPageCount).url;
                    }
                }
                if (extraPages != null) {
                    for (int index = 0; index < extraPages.size(); index++) {
                        ChapterPage page = extraPages.get(index);
                        ArrayList<ImageRequest> requests = wrapper.extraRequests;
                        ImageRequest request;
                        String url;
                        if (requests != null && (request = requests.get(index)) != null) {
                            url = request.url;
                        } else {
                            url = null;
                        }
                        page.path = url;
                    }
                }
                pages = chapter.pages;
            } else {
                ArrayList<ReaderPage> realPages = new ArrayList<>();
                ArrayList<ChapterPage> creditPages = new ArrayList<>();
                ArrayList<ImageRequest> requests = wrapper.extraRequests;
                // One credit page is made for every extra request, each using its index as its
                // position. Only the first goes into the page flow, and only when a leading credit
                // exists; the whole list goes to the end page.
                if (requests != null && !requests.isEmpty()) {
                    for (int index = 0; index < requests.size(); index++) {
                        ImageRequest request = requests.get(index);
                        long pageId = presenter.pageIdGenerator.pageId(chapter.id, index);
                        ChapterPage page = new ChapterPage(pageId, chapter, index, request.kind, PageRole.CREDIT);
                        page.index = index;
                        page.path = request.url;
                        creditPages.add(page);
                    }
                    if (hasInitCredit) {
                        realPages.add((ReaderPage) CollectionsKt.firstOrNull((List) creditPages));
                    }
                }
                presenter.addImagePages(chapter, realPages, wrapper.imageRequests);
                presenter.addAdPages(chapter, realPages, wrapper.imageRequests);
                List creditList = creditPages;
                // realPages must hold at least one page here, either an image page or the leading
                // credit, or last() throws.
                ReaderPage lastPage = (ReaderPage) CollectionsKt.last((List) realPages);

                ChapterManager chapterManager = presenter.dataManager.chapterManager;
                List<ChapterInfo> chapters = chapterManager.chapters;
                int nextIndex = chapterManager.chapterPositions.get(chapter.id) + 1;
                ChapterInfo next;
                if (nextIndex >= 0 && nextIndex <= chapters.size() - 1) {
                    next = chapters.get(nextIndex);
                } else {
                    next = null;
                }
                ChapterManager chapterManager1 = presenter.dataManager.chapterManager;
                List<ChapterInfo> chapters1 = chapterManager1.chapters;
                int nextIndex1 = chapterManager1.chapterPositions.get(chapter.id) + 1;
                ChapterInfo following;
                if (nextIndex1 >= 0 && nextIndex1 <= chapters1.size() - 1) {
                    following = chapters1.get(nextIndex1);
                } else {
                    following = null;
                }
                boolean isLastChapter;
                if (following == null) {
                    isLastChapter = true;
                } else {
                    isLastChapter = false;
                }

                long endPageId = presenter.pageIdGenerator.pageId(chapter.id, lastPage.position);
                int endPosition = lastPage.position;
                // The end page reuses the last page's id and position and points at the next
                // chapter, which is null for the last chapter.
                ChapterEndPage.Config config = new ChapterEndPage.Config(endPageId, chapter, endPosition, next);
                if (!isLastChapter) {
                    if (presenter.mReadingBreakAdHandler != null && presenter.mReadingBreakAdHandler.size() > 0) {
                        Model item = (Model) new ReadingBreakAdItem(presenter.mReadingBreakAdHandler);
                        config.items.add(item);
                    }
                }
                if (!creditList.isEmpty()) {
                    Model item = (Model) new CreditItem((ArrayList) creditList);
                    config.items.add(item);
                }
                // The last chapter always gets a recommendation or offline item, chosen by
                // NetworkPolicy.isOnline(), so its end page is always added. Other chapters get an
                // end page only with a break ad or credits.
                if (isLastChapter) {
                    if (NetworkPolicy.isOnline()) {
                        int featureThemeId = presenter.mReaderInfo.featureThemeId;
                        MangaSource source = presenter.mReaderInfo.source;
                        int sourceId = source.getId();
                        Model item = (Model) new RecommendationItem(featureThemeId, sourceId);
                        config.items.add(item);
                    } else {
                        Model item = (Model) new OfflineItem();
                        config.items.add(item);
                    }
                }
                if (!((List) config.items).isEmpty()) {
                    ChapterEndPage endPage = new ChapterEndPage(config.chapterId, config.chapter, config.index,
                            config.nextChapter, (byte) 0);
                    endPage.pages = (List) config.items;
                    realPages.add(endPage);
                }
                pages = realPages;
            }
            result = new Pair<>(wrapper, pages);
        }
        return result;
    }

    /**
     * Events for chapters other than the current one and its two neighbours are dropped, as are
     * all events once a chapter has status 2. Each remaining event status maps to one branch: 5,
     * 8, 6, then the page-level statuses 2, 3 and 4.
     */
    public static final void handleDownloadEvent(ViewerPresenter presenter, ChapterInfo chapter, DownloadState event,
                                                 boolean preloadNext) {
        // ignore chapters that are neither the current one nor next to it
        if (chapter.id != presenter.currentChapter.id) {
            ChapterInfo next = presenter.nextChapter;
            if (next == null || chapter.id != next.id) {
                ChapterInfo previous = presenter.previousChapter;
                if (previous == null || chapter.id != previous.id) {
                    return;
                }
            }
        }
        if (chapter.status != 2) {
            if (event.status == 5) {
                chapter.status = 1;
                chapter.statusSubject.onNext(Integer.valueOf(1));
                if (preloadNext) {
                    // Preload mode 2 always preloads, mode 1 preloads only when
                    // NetworkPolicy.evaluate returns NETWORK_OK, and any other value never
                    // preloads.
                    boolean isWifiConnection = NetworkPolicy.evaluate(true, true, true) == NetworkPolicy.NETWORK_OK;
                    int preloadMode = presenter.mDownloadConfig.getInt("preload-next-chapter");
                    if ((preloadMode == 1 && isWifiConnection) || preloadMode == 2) {
                        presenter.preloadNextChapter();
                    }
                }
            } else if (event.status == 8) {
                ViewerActivity view = presenter.getView();
                if (view != null) {
                    ViewerActivity.showErrorWithDefaults(view, null,
                            com.zalsavel.mangarock.android.app.R.string.photoviewer_download_failed, 1);
                }
            } else {
                if (event.status == 6) {
                    chapter.status = 2;
                    chapter.statusSubject.onNext(Integer.valueOf(2));
                    // A linear search by id tells whether the chapter's pages are already in the
                    // page list; -1 means they are not.
                    Iterator iterator = ((List) presenter.dataManager.chapters).iterator();
                    int loadedIndex = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            loadedIndex = -1;
                            break;
                        }
                        if (((ChapterInfo) iterator.next()).id == chapter.id) {
                            break;
                        }
                        loadedIndex++;
                    }
                    boolean isLoaded = loadedIndex >= 0;
                    ArrayList<ReaderPage> pages = chapter.pages;
                    // the error page is shown already
                    if (pages != null && pages.size() == 1 && pages.get(0) instanceof ErrorPage && isLoaded) {
                        ViewerActivity view = presenter.getView();
                        if (view != null) {
                            view.onChapterFailed(chapter, chapter.id == presenter.currentChapter.id);
                        }
                        return;
                    }
                    ArrayList<ReaderPage> errorPages = new ArrayList<>();
                    long pageId = presenter.pageIdGenerator.pageId(chapter.id, 0);
                    MangaSource source = presenter.mReaderInfo.source;
                    int sourceId = source.getId();
                    Throwable error = event.error;
                    errorPages.add(new ErrorPage(pageId, sourceId, error, chapter, 0));
                    int scrollPosition;
                    boolean shouldScroll;
                    // A chapter that is not loaded gets the error page as its only page and is
                    // added like a new chapter with startPosition 0, without scrolling.
                    if (!isLoaded) {
                        chapter.setPages(errorPages);
                        chapter.startPosition = 0;
                        presenter.addChapter(chapter);
                        presenter.updateLoadingPages();
                        scrollPosition = 0;
                        shouldScroll = false;
                    } else {
                        ArrayList<ReaderPage> oldPages = chapter.pages;
                        if (oldPages != null) {
                            int pageCount = oldPages.size();
                            // replacePages swaps the old pages for the error page and returns the
                            // scroll position used below. Example with a returned position of 40
                            // and 20 old pages: pending 50 falls within 40 to 60 and scrolls to
                            // 40; pending 70 scrolls to 50; pending 30 does not scroll.
                            scrollPosition = presenter.dataManager.replacePages(chapter, errorPages);
                            ReaderPosition pending = presenter.pendingPosition;
                            if (pending != null) {
                                int position = pending.position;
                                if (position >= scrollPosition && position <= scrollPosition + pageCount) {
                                    shouldScroll = true;
                                } else if (position > scrollPosition + pageCount) {
                                    scrollPosition = position - pageCount;
                                    shouldScroll = true;
                                } else {
                                    scrollPosition = 0;
                                    shouldScroll = false;
                                }
                            } else {
                                scrollPosition = 0;
                                shouldScroll = false;
                            }
                            ViewerActivity view = presenter.getView();
                            if (view != null) {
                                view.updateData(presenter.dataManager);
                            }
                        } else {
                            scrollPosition = 0;
                            shouldScroll = false;
                        }
                    }
                    if (shouldScroll) {
                        ViewerActivity view = presenter.getView();
                        if (view != null) {
                            BaseReader reader = view.reader;
                            if (reader != null) {
                                reader.scrollToPosition(scrollPosition);
                            }
                        }
                    }
                    ViewerActivity view = presenter.getView();
                    if (view != null) {
                        view.onChapterFailed(chapter, chapter.id == presenter.currentChapter.id);
                    }
                    return;
                }
                // Page-level events find the page from errorCode and errorInfo; a null page is
                // passed on and ignored by onPageQueued and onPageFailed.
                if (event.status == 2) {
                    presenter.onPageQueued(chapter.findPage(event.errorCode, event.errorInfo));
                } else if (event.status == 3) {
                    presenter.onPageFailed(chapter.findPage(event.errorCode, event.errorInfo));
                } else if (event.status == 4) {
                    ChapterPage page = chapter.findPage(event.errorCode, event.errorInfo);
                    // Status 2 is set and published only when the page exists and does not have it
                    // already.
                    if ((page == null || page.status != 2) && page != null) {
                        page.status = 2;
                        page.statusSubject.onNext(Integer.valueOf(2));
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the chapter has no disposables. Otherwise detectWebtoon runs on the
     * schedulers from applySchedulers, and the result goes to PageRetryConsumer, with failures
     * going to PageDownloadErrorConsumer.
     */
    public static final void measurePage(ViewerPresenter presenter, ChapterPage page) {
        CompositeDisposable disposables = page.chapter.disposables;
        if (disposables != null) {
            PageProcessor processor = presenter.pageProcessor;
            Observable pageRatio = Observable.fromCallable(() -> processor.detectWebtoon(page));
            disposables.add(pageRatio.compose(RxComposerHolder.applySchedulers())
                    .subscribe((Consumer) new PageRetryConsumer(presenter, page), (Consumer) PageDownloadErrorConsumer.INSTANCE));
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
