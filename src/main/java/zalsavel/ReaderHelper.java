/*
 * Opens the manga viewer for a manga, chapter and page. openReader throttles requests and loads
 * the manga, then builds its ReaderData through ReaderDataFunction and ReaderDataCallable. It
 * passes the result to ReaderDataConsumer and any error to ReaderErrorHandler. openViewer turns
 * ReaderData into either a content-warning dialog or a viewer launch. It counts viewer opens so
 * that ViewerResultListener can offer a rating prompt at the configured threshold. The helper is a
 * lazily created singleton whose stores come from the injector when it is built.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public final class ReaderHelper {
    private static volatile ReaderHelper instance;

    static final Logger logger = Logger.builder().tag("READHELPER").build();

    DownloadCursorStore downloadCursorStore = Injector.instance.component.getRepositories().downloadCursorStore;

    MangaSourceStore mangaSourceStore = Injector.instance.component.getRepositories().mangaSourceStore;

    MangaDataStore mangaDataStore = Injector.instance.component.getRepositories().mangaDataStore;

    /**
     * Created when the class initializes, so it posts to the looper of the thread that first
     * touches ReaderHelper.
     */
    private static final Handler handler = new Handler();

    MangaChapterStore mangaChapterStore = Injector.instance.component.getRepositories().mangaChapterStore;

    // Cleared while a reader request is in progress, set again after a short delay
    static boolean canOpenReader = true;

    RecentMangaDao recentMangaDao = Injector.instance.component.getRepositories().recentMangaDao;

    FeatureFlagService featureFlagService = Injector.instance.component.getRepositories().featureFlagService;

    ServerConfigStore configCache = Injector.instance.component.getApiEndpoints();

    ViewerPreferences settings = Injector.instance.component.provide(ViewerPreferences.class);

    private static final Runnable resetRunnable = ResetPopupRunnable.INSTANCE;

    private static final Object lock = new Object();

    /**
     * Requests made while canOpenReader is false are dropped silently. The flag is cleared before
     * any other check, so even a restricted request holds off others for 600 ms. In a restricted
     * workspace, the reader opens only if viewer restrict mode is enabled; otherwise only a log
     * line is written.
     */
    public final void openReader(Context context, int mangaId, String title, int chapterId, String chapterName, int page, String source, boolean recommended) {
        if (canOpenReader) {
            canOpenReader = false;
            handler.postDelayed(resetRunnable, 600);
            RemoteConfig remoteConfig = (RemoteConfig) this.configCache.getObject("server-app-config", RemoteConfig.class);
            if (!Workspace.getInstance().isRestricted() || remoteConfig.restrictions.viewerRestrictMode.enabled) {
                Observable observable;
                // For an activity context, the chain is also bound to the activity lifecycle,
                // applied after the scheduling transformer; other contexts subscribe without that
                // binding.
                if (context instanceof BaseActivity) {
                    Observable<ReaderData> readerData = prepareReaderData(mangaId, chapterId, chapterName, page);
                    Observable scheduled = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<ReaderData>transformer(), "composer is null").apply(readerData));
                    BaseActivity baseActivity = (BaseActivity) context;
                    observable = Observable.wrap(ObjectHelper.requireNonNull(RxLifecycleAndroid.bindActivity(baseActivity.lifecycle()), "composer is null").apply(scheduled));
                } else {
                    Observable<ReaderData> readerData = prepareReaderData(mangaId, chapterId, chapterName, page);
                    observable = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<ReaderData>transformer(), "composer is null").apply(readerData));
                }
                observable.subscribe(new ReaderDataConsumer(this, context, chapterId, chapterName, source, recommended), ReaderErrorHandler.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                return;
            }
            logger.info("Show popup for no read manga function");
        }
    }

    /**
     * Uses flatMap with no error delay and unbounded concurrency, so every emitted manga gets its
     * own inner ReaderData stream.
     */
    private Observable<ReaderData> prepareReaderData(int mangaId, int chapterId, String chapterName, int page) {
        return this.mangaDataStore.loadManga(mangaId).flatMap(new ReaderDataFunction(this, mangaId, chapterId, page, chapterName), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    /**
     * A manga that needs a warning gets a non-cancelable dialog instead of the viewer, with its
     * learn-more link taken from the content-warning config. A negative button is added only when
     * redirection is enabled and a non-empty series oid exists. That oid is the manga's own when
     * SourceHelper.isMrsSource holds for its source, and its linked series oid otherwise.
     */
    static void openViewer(ReaderHelper helper, Context context, int chapterId, String chapterName, String source, boolean recommended, ReaderData data) {
        if (ReaderLauncher.requiresWarning(data.manga)) {
            Manga manga = data.manga;
            ContentWarningConfig rules = ((ContentFilterConfig) AppGraph.instance.component.getConfigCache().getObject("server-black-list-config", ContentFilterConfig.class)).contentWarning;
            View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_adult_warning, null);
            AlertDialog.Builder builder = AlertDialogHelper.newBuilder(context);
            builder.setTitle(R.string.restricted_content_title);
            builder.setCancelable(false);
            builder.setView(view);
            // A null listener makes OK just dismiss the dialog.
            builder.setPositiveButton(R.string.common_Ok, null);
            view.findViewById(R.id.adult_warning).setOnClickListener(new AdultWarningClickListener(context, rules.learnMoreActionLink));
            if (rules.redirectTarget != null && rules.redirectTarget.enabled) {
                SourceHelper.getInstance();
                String oid;
                if (SourceHelper.isMrsSource(manga.getSource().getId())) {
                    oid = manga.getOid();
                } else {
                    oid = manga.getMrsSeriesOid();
                }
                if (oid != null && !"".equals(oid)) {
                    RestrictedContentActionListener listener = new RestrictedContentActionListener(context, manga, oid, chapterId, chapterName);
                    builder.setNegativeButton(R.string.restricted_content_action, listener);
                }
            }
            builder.show();
        } else {
            Intent intent = ViewerActivity.createIntent(context, data, source, recommended);
            // Only an activity can receive a result, so any other context always starts the viewer
            // plainly.
            if (context instanceof BaseActivity) {
                RatePromptConfig ratePrompt = ((RemoteConfig) AppGraph.instance.component.getConfigCache().getObject("server-app-config", RemoteConfig.class)).feedbackPrompt;
                int openCount = helper.settings.getInt("viewer-num-open-pref");
                // The open count is incremented only while it is at most the threshold, and only
                // those launches use request 6574 so ViewerResultListener can check the count on
                // return. E.g. with a threshold of 3, stored counts 0 to 3 become 1 to 4, and the
                // fifth and later opens launch plainly.
                if (!data.skipRatePrompt && ratePrompt != null && ratePrompt.enabled && openCount <= ratePrompt.opensUntilPrompt) {
                    ViewerPreferences settings = helper.settings;
                    openCount++;
                    settings.putInt("viewer-num-open-pref", openCount);
                    ((BaseActivity) context).startActivityForResult(intent, 6574, new ViewerResultListener(helper, ratePrompt, context));
                } else {
                    context.startActivity(intent);
                }
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Double-checked lazy creation on the volatile field under a private lock, so concurrent first
     * calls build a single instance.
     */
    public static ReaderHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ReaderHelper();
                }
            }
        }
        return instance;
    }
}
