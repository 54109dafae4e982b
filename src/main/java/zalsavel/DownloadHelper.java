/*
 * Entry point of the chapter download flow. startDownload first checks the account state. It then
 * builds a Flowable from DownloadDataEmitter, binds it to the activity lifecycle when the context
 * is a BaseActivity, applies the io composer, and subscribes with DownloadDataSuccessHandler and
 * DownloadDataErrorHandler. Those classes reach the repository fields through this shared
 * instance.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.io.Serializable;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.BackpressureStrategy;

public final class DownloadHelper {
    private static DownloadHelper instance;
    static final Logger logger = Logger.create().tag("Download_Helper").build();
    SocialAuthService accountManager = Injector.instance.component.repositories().socialAuthService;
    DownloadCursorStore downloadManager = Injector.instance.component.repositories().downloadCursorStore;
    MangaDataStore mangaRepository = Injector.instance.component.repositories().mangaDataStore;
    WallpaperRockRepository chapterRepository = Injector.instance.component.repositories().wallpaperRockRepository;
    ApiEndpointsV2 preferences = Injector.instance.component.apiEndpointsV2();

    /**
     * Lazily created single instance; the repositories are taken from the Injector when it is
     * first built.
     */
    public static DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public final void startDownload(Context context, int mangaId, int chapterId, Runnable runnable, boolean flag) {
        // A restricted workspace returns silently, with no dialog and no callback.
        if (Workspace.getInstance().isRestricted()) {
            return;
        }
        // Without sharing enabled, a dialog's Continue button opens the cloud login activity and
        // no data is loaded.
        if (!accountManager.isSharingEnabled()) {
            DialogHelper.createAlertDialogBuilder(context)
                    .setTitle(R.string.download_error_No_account_title)
                    .setMessage(R.string.no_account_download_error_message)
                    .setPositiveButton(R.string.common_Continue, new CloudLoginClickListener(context))
                    .setNegativeButton(R.string.common_Cancel, null)
                    .show();
            return;
        }
        // When logged out, the cloud activity opens directly with an empty extras bundle; the cast
        // requires context to be a BaseActivity here.
        if (!accountManager.isLoggedIn()) {
            Context activity = (BaseActivity) context;
            Serializable[] extras = new Serializable[0];
            Intent intent = new Intent(activity, MRCloudReactNativeActivity.class);
            intent.putExtras(Utils.buildBundle(extras));
            activity.startActivity(intent);
            return;
        }

        Flowable flowable = Flowable.create(new DownloadDataEmitter(this, mangaId, chapterId), BackpressureStrategy.BUFFER);
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            // Only a BaseActivity gets lifecycle binding and the loading indicator that both
            // handlers later dismiss.
            flowable = Flowable.fromPublisher(ObjectHelper.requireNonNull(LifecycleBinder.bind(baseActivity.lifecycle()), "composer is null").apply(flowable));
            ((BaseActivity) context).showProgress(-1, R.string.common_Loading);

        }
        // REQUEST_MAX requests all items up front; completion needs no action because the handlers
        // already react to the one item or the error.
        Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.io(), "composer is null").apply(flowable))
                .subscribe(new DownloadDataSuccessHandler(this, context, runnable, flag), new DownloadDataErrorHandler(this, context, mangaId, chapterId, runnable, flag), Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
    }
}
