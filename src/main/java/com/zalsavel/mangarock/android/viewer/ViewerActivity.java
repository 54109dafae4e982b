package com.zalsavel.mangarock.android.viewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerAdsBar;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerBottomBar;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerTroubleShootBar;
import com.zalsavel.mangarock.android.viewer.grid.GridViewer;
import com.zalsavel.mangarock.android.viewer.interact.ViewerRecyclerView;
import com.zalsavel.mangarock.android.viewer.reader.BaseReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.VerticalReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader;
import com.zalsavel.mangarock.android.viewer.settings.RxAdvancedSettings;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;
import com.zalsavel.mangarock.android.viewer.view.ImagePageView;
import com.zalsavel.mangarock.android.viewer.view.PageView;

import android.arch.lifecycle.ViewModelProviders;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import zalsavel.AdPlacements;
import zalsavel.AdViewContainer;
import zalsavel.ChapterInfo;
import zalsavel.ChapterJumpDialog;
import zalsavel.ChapterPage;
import zalsavel.ConfigFlags;
import zalsavel.ErrorPage;
import zalsavel.Injector;
import zalsavel.ReaderPage;
import zalsavel.LoadingPage;
import zalsavel.Logger;
import zalsavel.OrientationManager;
import zalsavel.ReaderData;
import zalsavel.ReaderDataManager;
import zalsavel.ReaderInfo;
import zalsavel.RxPreferences;
import zalsavel.TroubleShootResult;
import zalsavel.ViewerAdsManager;
import zalsavel.ViewerActivityBinding;
import zalsavel.ViewerChapterHud;
import zalsavel.ViewerControls;
import zalsavel.ViewerPreferences;
import zalsavel.ViewerSettingsSnapshot;

/**
 * The reader: shows the pages of a title's chapters in the mode of the reader settings
 * (horizontal, vertical or webtoon), from the chapter and page it is opened at. The presenter
 * loads the chapters and their pages; this screen shows them through its reader, keeps the
 * chapter and page the user is at, and holds the bars, the chapter HUD, the settings, the chapter
 * list and the grid of the chapter's pages.
 */
public final class ViewerActivity extends BaseRxActivity<ViewerPresenter>
        implements PageView.Listener, ViewerChapterHud.ViewerDelegate {
    public static final Companion Companion = new Companion();
    public static final Logger logger = Logger.builder().tag("ViewerActivity").build();
    public static final Logger log = logger;

    static final String EXTRA_MANGA = "viewer-manga";
    static final String EXTRA_SOURCE = "viewer-manga-source";
    static final String EXTRA_CHAPTER_ID = "viewer-chapter-id";
    static final String EXTRA_PAGE = "viewer-page";
    static final String EXTRA_LEFT_TO_RIGHT = "viewer-left-to-right";
    static final String EXTRA_ANALYTICS_SOURCE = "viewer-analytics-source";
    static final String EXTRA_RECOMMENDED = "viewer-recommended";
    /** The restartable of the presenter that loads the chapter list and opens the first chapter. */
    static final int RESTARTABLE_LOAD = 1;
    /** Message of handler: hide the bars. */
    static final int MSG_HIDE_CONTROLS = 1;
    static final long HIDE_CONTROLS_DELAY_MS = 3500L;

    /** Whether pages are shown two by two (landscape spreads); the pages fit their height to it. */
    private static final AtomicBoolean doublePage = new AtomicBoolean(false);

    @Inject
    public ViewerPreferences viewerConfig;
    @Inject
    public RxPreferences rxPreferences;
    public ViewerPresenter presenter;
    public ViewerActivityBinding binding;
    public BaseReader reader;
    public ViewerControls mBarManager;
    public ViewerChapterHud chapterHud;
    public ReaderViewModel readerViewModel;
    public GridViewer gridViewer;
    public RxViewerSettings settingsFragment;
    public RxAdvancedSettings advancedSettings;
    public ChapterJumpDialog chapterJumpDialog;
    public OrientationManager orientationManager;
    public ViewerAdsManager adsManager;
    /** The zoom of the page last zoomed, given to new pages when the zoom is kept ("viewer-auto-lock-zoom"). */
    public float zoomScale = 1.0f;
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_CONTROLS && mBarManager != null) {
                mBarManager.hideControls();
            }
            return true;
        }
    });
    private ReaderDataManager dataManager;
    /** The place in the reader's list of the page at its middle, and that page's chapter. */
    private int currentIndex = -1;
    private int selectedChapterId = -1;

    public static final class Companion {
        private Companion() {
        }
    }

    public static Logger logger() {
        return logger;
    }

    public static AtomicBoolean isDoublePage() {
        return doublePage;
    }

    public static Intent createIntent(Context context, ReaderData data, String source, boolean recommended) {
        Intent intent = new Intent(context, ViewerActivity.class);
        intent.putExtra(EXTRA_MANGA, data.manga);
        intent.putExtra(EXTRA_SOURCE, data.source);
        intent.putExtra(EXTRA_CHAPTER_ID, data.chapterId);
        intent.putExtra(EXTRA_PAGE, data.page);
        intent.putExtra(EXTRA_LEFT_TO_RIGHT, data.isDefaultDirection);
        intent.putExtra(EXTRA_ANALYTICS_SOURCE, source);
        intent.putExtra(EXTRA_RECOMMENDED, recommended);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.instance.inject(this);
        setContentView(R.layout.activity_viewer);
        binding = new ViewerActivityBinding(this);
        readerViewModel = ViewModelProviders.of(this).get(ReaderViewModel.class);
        orientationManager = new OrientationManager(this);
        mBarManager = new ViewerControls(this);
        chapterHud = new ViewerChapterHud(this, this);

        Intent intent = getIntent();
        Manga manga = (Manga) intent.getSerializableExtra(EXTRA_MANGA);
        MangaSource source = (MangaSource) intent.getSerializableExtra(EXTRA_SOURCE);
        if (source == null) {
            source = manga.getSource();
        }
        int chapterId = intent.getIntExtra(EXTRA_CHAPTER_ID, -1);
        int page = intent.getIntExtra(EXTRA_PAGE, 0);
        ReaderInfo readerInfo = new ReaderInfo(manga, source, 0, intent.getBooleanExtra(EXTRA_LEFT_TO_RIGHT, true));

        presenter = new ViewerPresenter();
        presenter.mReaderInfo = readerInfo;
        adsManager = new ViewerAdsManager(this, manga);
        // the native page ads and the reading break's ad, none for premium users
        presenter.mPageAdHandler = presenter.mReadingBreakAdHandler = adsManager.nativeAdManager != null ? adsManager.nativeAdManager.handler : null;
        final ViewerAdsBar adsBar = adsManager.bottomAdsBar;
        if (adsBar != null && adsManager.nativeAdsEnabled) {
            AdPlacements adsConfig = (AdPlacements) Injector.instance.configStore().get("server-ads-config", AdPlacements.class);
            adsBar.mActivityRef = new WeakReference<>(this);
            adsBar.nativeAdHandler = adsManager.nativeAdHandler;
            adsBar.adViewContainer = new AdViewContainer(this);
            adsBar.adListener = adsManager.viewerAdTracker;
            // no banner: the native bottom ad only
            adsBar.useNativeAds = !adsConfig.banner.enabled;
            adsBar.handler = new Handler(msg -> {
                if (msg.what == 233) {
                    adsBar.refreshAds();
                }
                return true;
            });
            adsBar.adsEnabled = true;
            adsBar.setVisibility(View.VISIBLE);
            adsManager.nativeAdHandler.onResume(this);
            adsBar.initBannerAds(adsManager.adultBlacklisted);
            adsBar.refreshAds();
        }
        presenter.analyticsSource = intent.getStringExtra(EXTRA_ANALYTICS_SOURCE);
        presenter.isRestored = savedInstanceState != null;
        presenter.onCreate(savedInstanceState);
        int startChapter = presenter.activeChapterId >= 0 ? presenter.activeChapterId : chapterId;
        int startPage = presenter.activeChapterPage >= 0 ? presenter.activeChapterPage : page;
        presenter.restartable(RESTARTABLE_LOAD, new ReaderStarter(presenter, readerInfo, startChapter, startPage));
        if (savedInstanceState == null) {
            presenter.start(RESTARTABLE_LOAD);
        }

        binding.controls.setTitles(manga.getName(), "");
        bindToLifecycleOf(binding.controls.events.subscribe(new ViewerActivityEventHandler(this)));
        ViewerBottomBar bottomBar = findViewById(R.id.viewer_bottom_bar);
        bindToLifecycleOf(bottomBar.getEvents().subscribe(new ViewerEventListener<>(this)));

        settingsFragment = new RxViewerSettings();
        bindToLifecycleOf(settingsFragment.getEvents().subscribe(new SettingsEventConsumer(this)));
        advancedSettings = new RxAdvancedSettings();
        chapterJumpDialog = new ChapterJumpDialog(this);
        bindToLifecycleOf(chapterJumpDialog.getChapterSelectSubject().subscribe(new ReaderEventAction(chapterJumpDialog, this)));

        bindToLifecycleOf(rxPreferences.getBoolean("viewer-lock-orientation").asObservable()
                .subscribe(new OrientationLockAction(this)));
        bindToLifecycleOf(rxPreferences.getBoolean("viewer-enable-device-brightness").asObservable()
                .subscribe(new BrightnessConsumer(this)));
        bindToLifecycleOf(rxPreferences.getInteger("viewer-custom-brightness-level").asObservable()
                .subscribe(new DeviceBrightnessConsumer(this)));
        bindToLifecycleOf(rxPreferences.getBoolean("viewer-auto-lock-screen-dim").asObservable()
                .subscribe(new KeepScreenOnAction(this)));

        readerViewModel.currentPage.observe(this, this::onPageSelected);
        presenter.loadReader(false);
    }

    private void bindToLifecycleOf(io.reactivex.disposables.Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.takeView(this);
        if (adsManager != null && adsManager.bottomAdsBar != null && adsManager.nativeAdsEnabled) {
            adsManager.bottomAdsBar.resumeAds();
        }
    }

    @Override
    protected void onPause() {
        presenter.dropView();
        if (adsManager != null && adsManager.bottomAdsBar != null && adsManager.nativeAdsEnabled) {
            adsManager.bottomAdsBar.pauseAds();
        }
        if (!isFinishing()) {
            // where the user is goes to the recent list
            ViewerPresenter.releaseReadingProgressDefault(presenter, Collections.emptyList(), false, 0);
        }
        super.onPause();
    }

    /**
     * The troubleshooter found the chapter's pages: the chapter is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ViewerTroubleShootBar.REQUEST_TROUBLE_SHOOT && resultCode == RESULT_OK && presenter.currentChapter != null) {
            TroubleShootResult result = (TroubleShootResult) data.getSerializableExtra(TroubleShooterActivity.EXTRA_RESULT);
            if (result != null && result.ok) {
                presenter.openChapter(presenter.currentChapter, true, new ConfigFlags(presenter.currentChapter.currentPage, (byte) 0));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSave(outState);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (isFinishing()) {
            // every chapter loaded is let go, the one read recorded
            ViewerPresenter.releaseReadingProgressDefault(presenter, null, false, 3);
        }
        presenter.onDestroy();
        super.onDestroy();
    }

    // --- the reader in its mode ---

    /**
     * Puts the reader of the mode in place (the horizontal one right to left when not leftToRight;
     * the vertical ones run top to bottom, not reversed, so the arrows page on) with the data it
     * shows.
     */
    public void applyMode(RxViewerSettings.Mode mode, boolean leftToRight) {
        BaseReader newReader;
        if (mode == RxViewerSettings.Mode.HORIZONTAL) {
            newReader = HorizontalReader.newInstance(!leftToRight);
        } else if (mode == RxViewerSettings.Mode.WEBTOON) {
            newReader = WebtoonReader.newInstance(false);
        } else {
            newReader = VerticalReader.newInstance(false);
        }
        reader = newReader;
        // the new reader starts at the chapter opened, whatever page it finds in its middle first,
        // and tells the page it lands on again
        currentIndex = -1;
        selectedChapterId = -1;
        readerViewModel.currentPage.setValue(null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.viewer_container, newReader);
        transaction.commitNowAllowingStateLoss();
        if (dataManager != null) {
            newReader.updateData(dataManager);
            if (presenter.currentChapter != null) {
                showChapter(presenter.currentChapter);
            }
        }
    }

    /**
     * The reader settings changed while the reader shows pages: a reader of another mode or
     * direction takes its place at the same page.
     */
    public void applyModeState(boolean restoring, RxViewerSettings.Mode mode, boolean leftToRight) {
        if (reader == null || modeOf(reader) != mode || (mode == RxViewerSettings.Mode.HORIZONTAL && reader.isLeftToRight() != leftToRight)) {
            applyMode(mode, leftToRight);
        }
        if (restoring && mode == RxViewerSettings.Mode.WEBTOON) {
            // the pages told the title is a webtoon: the user may take that back
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage(R.string.viewer_webtoon_mode_on)
                    .setPositiveButton(R.string.common_Ok, null)
                    .setNegativeButton(R.string.viewer_webtoon_revert, new ConfirmClickListener(this))
                    .show();
        }
    }

    /**
     * The title is not a webtoon after all: its webtoon flag is cleared and the reader set up anew.
     */
    static void onConfirm(ViewerActivity activity) {
        new RevertWebtoonConsumer(activity).accept(kotlin.Unit.INSTANCE);
    }

    /**
     * Switches between the vertical (vertical true) and the horizontal reader.
     */
    public void setupMode(boolean vertical, boolean reversed) {
        applyMode(vertical ? RxViewerSettings.Mode.VERTICAL : RxViewerSettings.Mode.HORIZONTAL, !reversed);
    }

    static RxViewerSettings.Mode modeOf(BaseReader reader) {
        if (reader instanceof WebtoonReader) {
            return RxViewerSettings.Mode.WEBTOON;
        }
        if (reader instanceof HorizontalReader) {
            return RxViewerSettings.Mode.HORIZONTAL;
        }
        return RxViewerSettings.Mode.VERTICAL;
    }

    public void applyDataManager(ReaderDataManager dataManager) {
        this.dataManager = dataManager;
        if (reader != null) {
            reader.updateData(dataManager);
        }
    }

    public void updateData(ReaderDataManager dataManager) {
        applyDataManager(dataManager);
    }

    /**
     * The chapter is opened: the reader goes to the page of it the user is at, unless it is there.
     */
    public void showChapter(ChapterInfo chapter) {
        binding.controls.setTitles(presenter.mReaderInfo.manga.getName(), chapter.title);
        ((ViewerTroubleShootBar) findViewById(R.id.viewer_new_trouble_shoot)).hide();
        if (reader == null || dataManager == null) {
            return;
        }
        int position = dataManager.getAdapterPosition(chapter.currentPage, chapter.id);
        // the page shown may have moved in the list (a loading page the chapter's pages took the place of)
        if (position != reader.getPages().indexOf(readerViewModel.currentPage.getValue())) {
            reader.scrollToPage(position);
        }
        reader.chapter = chapter;
    }

    public void onChapterFailed(ChapterInfo chapter, boolean current) {
        if (current) {
            showMessage(getString(R.string.photoviewer_download_failed));
            MangaSource source = presenter.mReaderInfo.source;
            ((ViewerTroubleShootBar) findViewById(R.id.viewer_new_trouble_shoot))
                    .show(this, source.getId(), source.getSourceName(), source.getUrl(), null);
        }
    }

    public void onReaderReady() {
        mBarManager.showControls(false);
    }

    // --- the page the user is at ---

    /**
     * The page at the middle of the reader changed: the chapter it belongs to becomes the one
     * opened, and a loading page before or after the chapters opens the chapter beyond.
     */
    void onPageSelected(ReaderPage item) {
        if (item == null || reader == null) {
            return;
        }
        bindToLifecycleOf(presenter.views.take(1).subscribe(new BarVisibilityConsumer(item)));
        int previousChapterId = selectedChapterId;
        selectedChapterId = item.chapter.id;
        currentIndex = reader.getPages().indexOf(item);
        if (!Boolean.TRUE.equals(readerViewModel.isAnimating.getValue())) {
            readerViewModel.animatedPage.setValue(item);
        }
        ChapterInfo current = presenter.currentChapter;
        // Only a page reached from the chapter opened moves the reader on to another chapter;
        // after the list is set anew the reader goes back to the chapter opened.
        boolean readOn = current != null && previousChapterId == current.id;
        if (current != null && item.chapter.id != current.id && !readOn) {
            showChapter(current);
            return;
        }
        if (item instanceof LoadingPage) {
            if (currentIndex == 0) {
                presenter.openPreviousChapter();
            } else {
                presenter.openNextChapter();
            }
            return;
        }
        if (current != null && item.chapter.id != current.id && !(item instanceof ErrorPage)) {
            // a page before the chapter's first (its end block) reached going back: its last page
            boolean back = presenter.previousChapter != null && item.chapter.id == presenter.previousChapter.id;
            ConfigFlags anchor = new ConfigFlags(item instanceof ChapterPage ? ((ChapterPage) item).index
                    : back ? item.chapter.totalPages - 1 : 0, (byte) 0);
            presenter.openChapter(item.chapter, false, anchor);
            current = presenter.currentChapter;
        }
        if (item instanceof ChapterPage && current != null && item.chapter.id == current.id) {
            current.currentPage = ((ChapterPage) item).index;
            ViewerBottomBar bottomBar = findViewById(R.id.viewer_bottom_bar);
            bottomBar.setPageLabel(current.currentPage, -1, current.totalPages);
        }
    }

    /**
     * The chapter's pages are loaded from the page the user is at on.
     */
    public void preloadFrom(ChapterPage page) {
        if (page.status == 2) {
            presenter.downloadHandler.setAnchorPage(page.chapter.id, page.index);
        }
    }

    public void moveNext() {
        if (reader == null) {
            return;
        }
        if (currentIndex + 1 < reader.getPages().size()) {
            reader.scrollToPage(currentIndex + 1);
        } else if (adsManager == null || !adsManager.showAdsThen(presenter::openNextChapter)) {
            presenter.openNextChapter();
        }
    }

    public void movePrevious() {
        if (reader == null) {
            return;
        }
        if (currentIndex > 0) {
            reader.scrollToPage(currentIndex - 1);
        } else {
            presenter.openPreviousChapter();
        }
    }

    /**
     * A tap at a side of the horizontal reader turns the page (towards the side tapped), any other
     * tap shows or hides the bars.
     */
    public void onReaderTap(float x, int width) {
        if (reader instanceof HorizontalReader && x < width / 3f) {
            if (reader.reversed) {
                moveNext();
            } else {
                movePrevious();
            }
        } else if (reader instanceof HorizontalReader && x > width * 2 / 3f) {
            if (reader.reversed) {
                movePrevious();
            } else {
                moveNext();
            }
        } else if (mBarManager.isChromeShown()) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            mBarManager.hideControls();
        } else {
            mBarManager.showControls(false);
            handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_CONTROLS_DELAY_MS);
        }
    }

    /**
     * A double tap zooms the image page under it in, or back to the page's fit.
     */
    public void onReaderDoubleTap(MotionEvent event) {
        if (!(reader instanceof RecyclerViewReader)) {
            return;
        }
        ViewerRecyclerView list = ((RecyclerViewReader) reader).recyclerView;
        ImagePageView page = list.imagePageAt(event.getX(), event.getY());
        if (page == null || page.page == null) {
            return;
        }
        if (page.imageView.getCurrentZoom() > page.imageView.getMaxZoom() + 0.01f) {
            page.imageView.zoomToTarget(new float[]{0.5f, 0.5f});
        } else {
            page.imageView.startZoom(event, false);
        }
        zoomScale = page.imageView.getCurrentZoom();
    }

    /**
     * A page's image arrived and was measured: while the mode was chosen without knowing the
     * title is a webtoon, the page tells whether it is one.
     */
    public void onPageImageReady(ChapterPage page) {
        if (ViewerPresenter.isReaderReady(presenter) && !(reader instanceof WebtoonReader)) {
            ViewerPresenter.measurePage(presenter, page);
        }
    }

    /**
     * A failed page or chapter is loaded again, from that page.
     */
    @Override
    public void onRetry(ReaderPage page) {
        int index = page instanceof ChapterPage ? ((ChapterPage) page).index : 0;
        presenter.openChapter(page.chapter, true, new ConfigFlags(index, (byte) 0));
    }

    /**
     * The user scrolls the pages: the bars go.
     */
    public void refresh() {
        if (mBarManager != null && mBarManager.isChromeShown()) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            mBarManager.hideControls();
        }
    }

    // --- the chapter HUD ---

    @Override
    public int getCurrentPage() {
        return currentIndex;
    }

    @Override
    public int getPageCount() {
        ChapterInfo chapter = presenter.currentChapter;
        return chapter != null ? chapter.totalPages : 0;
    }

    @Override
    public int getPageIndex() {
        ChapterInfo chapter = presenter.currentChapter;
        return chapter != null ? chapter.currentPage : 0;
    }

    // --- messages ---

    public void showMessage(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showError(Throwable error, int messageRes) {
        String message = getString(messageRes);
        if (error != null && error.getMessage() != null) {
            message = message + ": " + error.getMessage();
        }
        showMessage(message);
    }

    /**
     * Bit 1 of defaultsMask stands for no error given.
     */
    public static void showErrorWithDefaults(ViewerActivity activity, Throwable error, int messageRes, int defaultsMask) {
        activity.showError((defaultsMask & 1) != 0 ? null : error, messageRes);
    }

    /**
     * Many pages of the chapter failed: the source may be at fault.
     */
    public void showErrorHint() {
        showMessage(getString(R.string.viewer_error_hint));
    }

    public void setLockIcon(int drawableRes) {
        binding.controls.setLockIcon(drawableRes);
    }

    /**
     * The settings dialog closed: a new mode or direction is applied.
     */
    public static void applySettings(ViewerActivity activity, ViewerSettingsSnapshot settings) {
        if (settings.showPageNumber || settings.showProgress) {
            activity.presenter.loadReader(false);
        }
    }

    // --- the grid of the chapter's pages ---

    /**
     * The bars make way for the grid.
     */
    public void prepareForGrid() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        mBarManager.hideControls();
    }

    /**
     * The grid shows the image pages of the chapter.
     */
    public void rememberChapter(ChapterInfo chapter) {
        if (gridViewer == null) {
            gridViewer = new GridViewer();
        }
        gridViewer.getPages().clear();
        List<ChapterPage> pages = chapter.getImagePages();
        if (pages != null) {
            gridViewer.getPages().addAll(pages);
        }
    }

    /**
     * Opens the grid: the page flies from its place in the reader to its cell.
     */
    public void startPageTransition(Rect bounds, Bitmap bitmap, ReaderPage page) {
        readerViewModel.animatedPage.setValue(page);
        readerViewModel.isAnimating.setValue(true);
        binding.gridContainer.setVisibility(android.view.View.VISIBLE);
        if (!gridViewer.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.viewer_grid_container, gridViewer)
                    .commitNowAllowingStateLoss();
        }
        binding.overLay.setVisibility(android.view.View.VISIBLE);
        binding.animateOutId.overlayAlphaListener = new OverlayAlphaListener(this);
        binding.animateOutId.rectProvider = new AnimatedRectProvider(this);
        binding.gridContainer.post(() -> {
            Rect target = binding.animateOutId.rectProvider.getAnimatedRect(true, page);
            binding.animateOutId.animateBetween(bitmap, bounds, target, true, new ExitAnimationListener(this));
        });
    }

    /**
     * Leaves the grid for the page picked: the page flies from its cell back into the reader.
     */
    public void showPage(ReaderPage page) {
        readerViewModel.animatedPage.setValue(page);
        readerViewModel.isAnimating.setValue(true);
        int position = reader != null ? reader.getPages().indexOf(page) : -1;
        if (position >= 0) {
            reader.scrollToPage(position);
        }
        Rect from = gridViewer != null ? gridViewer.getPageBounds(page, new Rect()) : null;
        Bitmap bitmap = gridViewer != null ? gridViewer.getPageBitmap(page) : null;
        binding.viewerContainer.post(() -> {
            Rect target = binding.animateOutId.rectProvider != null
                    ? binding.animateOutId.rectProvider.getAnimatedRect(false, page) : null;
            binding.animateOutId.animateBetween(bitmap, from, target, false, new ViewerTransitionListener(this));
            binding.gridContainer.setVisibility(android.view.View.GONE);
        });
    }

    /**
     * The grid fragment shown over the reader, if any.
     */
    public Fragment getFragment() {
        return gridViewer;
    }

    @Override
    public void onBackPressed() {
        if (gridViewer != null && gridViewer.isAdded() && binding.gridContainer.getVisibility() == android.view.View.VISIBLE
                && readerViewModel.animatedPage.getValue() != null) {
            showPage(readerViewModel.animatedPage.getValue());
            return;
        }
        super.onBackPressed();
    }
}
