/*
 * Guides the user past a removed or licensed manga in stages: a non-cancelable notice, an
 * ownership check, an optional refund dialog leading to a purchase step, and a free-chapter check.
 * Each query runs as an Rx stream tied to the caller's lifecycle. Static handlers chain the stages
 * and carry a code (1 for removed, 2 for licensed) that ends in the caller's
 * ResultCallback.onResult, or in onCancel if the user gives up after a failed purchase. A
 * BaseActivity stays locked in its orientation and shows a loading dialog until a stage restores
 * it.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import android.support.v7.app.AlertDialog;
import com.trello.rxlifecycle2.LifecycleProvider;

public final class MangaDialogHelper {
    /**
     * Created on the first getInstance call and reused afterwards, so the dialog fields below
     * outlive any single activity.
     */
    private static MangaDialogHelper instance;
    private static final Logger removedMangaTag = Logger.builder().tag("REMOVEMANGA").build();
    /**
     * Holds the last removed-manga dialog. While it is still showing, showRemovedMangaDialog does
     * not build another one.
     */
    private AlertDialog removedDialog;
    private AlertDialog licensedDialog;
    
    /**
     * These stores are read from the Injector when the helper is constructed, so the app component
     * must exist before the first getInstance call.
     */
    MangaDataStore chapterStore = Injector.instance.appComponent.getRepositories().mangaStore;
    WallpaperRockRepository configStore = Injector.instance.appComponent.getRepositories().rockRepository;
    ServerConfigStore sessionStore = Injector.instance.appComponent.getApiEndpoints();

    /**
     * Receives the end of a flow: onResult with the code the flow started with, or onCancel when
     * the user declines to retry a failed purchase.
     */
    public interface ResultCallback {
        void onResult(int result);
        void onCancel();
    }

    public static MangaDialogHelper getInstance() {
        if (instance == null) {
            instance = new MangaDialogHelper();
        }
        return instance;
    }

    public void showRemovedMangaDialog(Activity activity, LifecycleProvider context, Manga manga, ResultCallback listener) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            // 6 and 7 are ActivityInfo's sensor-landscape and sensor-portrait values. The screen
            // may flip within its current orientation but cannot switch between landscape and
            // portrait until originalOrientation is restored.
            boolean isLandscape = baseActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            baseActivity.setRequestedOrientation(isLandscape ? 6 : 7);
        }

        // If the previous notice is still on screen, nothing new is shown and this call's listener
        // is never attached, so its callback gets nothing from this call. The orientation lock
        // above has already been applied either way.
        if (removedDialog == null || !removedDialog.isShowing()) {
            AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
            
            String titleText = activity.getString(R.string.removed_manga_not_available_title, manga.getName());
            builder.setTitle(titleText);
            
            builder.setMessage(R.string.removed_manga_not_available_message);
            
            // Back presses and outside taps cannot dismiss the notice, so OK is the only way
            // forward.
            builder.setCancelable(false);
            
            RemovedMangaDialogListener callback = new RemovedMangaDialogListener(this, activity, context, manga, listener);
            builder.setPositiveButton(R.string.common_Ok, callback);
            
            removedDialog = builder.show();
        }
    }

    /**
     * Follows the same sequence as showRemovedMangaDialog, using the licensed-manga texts, the
     * licensedDialog guard and a LicensedMangaDialogListener on OK.
     */
    final void showLicensedMangaDialog(Activity activity, LifecycleProvider context, Manga manga, ResultCallback listener) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            boolean isLandscape = baseActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            baseActivity.setRequestedOrientation(isLandscape ? 6 : 7);
        }

        if (licensedDialog == null || !licensedDialog.isShowing()) {
            AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
            
            String titleText = activity.getString(R.string.licensed_manga_not_available_title, manga.getName());
            builder.setTitle(titleText);
            
            builder.setMessage(R.string.licensed_manga_not_available_message);
            
            builder.setCancelable(false);
            
            LicensedMangaDialogListener callback = new LicensedMangaDialogListener(this, activity, context, manga, listener);
            builder.setPositiveButton(R.string.common_Ok, callback);
            
            licensedDialog = builder.show();
        }
    }

    /**
     * Puts up a loading dialog on a BaseActivity, then asks the rock repository whether the manga
     * is owned. paymentXu and callback pass unchanged to the next stage.
     */
    final void checkMangaAccess(Activity activity, LifecycleProvider context, Manga manga, int paymentXu, ResultCallback callback) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(0, R.string.common_Loading);
        }

        Observable<Boolean> licenseCheck = this.configStore.isItemOwned(manga.getId());
        
        // The lifecycle transformer is applied first, so the stream ends with the caller's
        // lifecycle, and the shared composer wraps that. If either transformer is null, the call
        // throws with "composer is null".
        Observable lifecycleBound = Observable.wrap(ObjectHelper.requireNonNull(context.bindToLifecycle(), "composer is null").apply(licenseCheck));
        
        // The completion and subscribe slots get RxJava's empty handlers, so only the value and
        // error subscribers carry the flow forward.
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(lifecycleBound)).subscribe(
            new AccessCheckSuccess(this, activity, context, manga, paymentXu, callback),
            new AccessCheckError(this, activity, context, manga, paymentXu, callback),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        );
    }

    /**
     * Fetches the manga's change record from the rock repository, using the same loading dialog
     * and transformer order as checkMangaAccess.
     */
    final void purchaseManga(Activity activity, LifecycleProvider context, Manga manga, int paymentXu, ResultCallback callback) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(0, R.string.common_Loading);
        }

        Observable<RockChange> purchaseSource = this.configStore.getChangeById(manga.getId());
        
        Observable lifecycleBound = Observable.wrap(ObjectHelper.requireNonNull(context.bindToLifecycle(), "composer is null").apply(purchaseSource));
        
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(lifecycleBound)).subscribe(
            new PurchaseSuccess(this, activity, context, manga, paymentXu, callback),
            new PurchaseError(this, activity, callback, context, manga, paymentXu),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        );
    }

    /**
     * Final stage: queries the manga store's free-chapter flag. Its subscribers receive the
     * activity, callback and code, but not the helper.
     */
    final void checkFreeChapter(Activity activity, LifecycleProvider context, Manga manga, int paymentXu, ResultCallback callback) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(0, R.string.common_Loading);
        }

        Observable<Boolean> freeCheckSource = this.chapterStore.isFreeChapter(manga.getId());
        
        Observable lifecycleBound = Observable.wrap(ObjectHelper.requireNonNull(context.bindToLifecycle(), "composer is null").apply(freeCheckSource));
        
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(lifecycleBound)).subscribe(
            new FreeChapterSuccess(activity, callback, paymentXu),
            new FreeChapterError(activity, callback, paymentXu),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        );
    }

    static Manga findMangaForActivity(MangaDialogHelper helper, int mangaId) {
        return helper.chapterStore.getManga(mangaId);
    }

    /**
     * Here the BaseActivity also serves as the LifecycleProvider. The ConditionalResultListener
     * finishes the activity at the end only if finishOnResult is true.
     */
    static void showLicensedDialogForActivity(MangaDialogHelper helper, BaseActivity activity, boolean finishOnResult, Manga manga) {
        helper.showLicensedMangaDialog(activity, activity, manga, new ConditionalResultListener(helper, finishOnResult, activity));
    }

    /**
     * The error is not examined, and the activity is finished only when finishOnResult is set.
     */
    static void finishActivityOnError(boolean finishOnResult, BaseActivity activity, Throwable error) {
        if (finishOnResult) {
            activity.finish();
        }
    }

    /**
     * OK on the removed notice starts the access check with code 1.
     */
    static void onRemovedDialogConfirmed(MangaDialogHelper helper, Activity activity, LifecycleProvider context, Manga manga, ResultCallback callback, DialogInterface dialog, int which) {
        helper.checkMangaAccess(activity, context, manga, 1, callback);
    }

    /**
     * OK on the licensed notice starts it with code 2, so the caller can tell the two paths apart
     * in onResult.
     */
    static void onLicensedDialogConfirmed(MangaDialogHelper helper, Activity activity, LifecycleProvider context, Manga manga, ResultCallback callback, DialogInterface dialog, int which) {
        helper.checkMangaAccess(activity, context, manga, 2, callback);
    }

    /**
     * Branches on ownership. If owned, the loading dialog is hidden and orientation restored
     * unless the activity is finishing, then a refund notice is shown. If not owned, the flow goes
     * straight to the free-chapter check. A null Boolean fails on unboxing.
     */
    static void onAccessCheckResult(MangaDialogHelper helper, Activity activity, LifecycleProvider context, Manga manga, int paymentXu, ResultCallback callback, Boolean owned) {
        if (owned) {
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                if (!baseActivity.isFinishing()) {
                    baseActivity.hideProgressDialog();
                    baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
                }
            }
            ServerAppConfig config = (ServerAppConfig) helper.sessionStore.getObject("server-app-config", ServerAppConfig.class);
            AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
            builder.setTitle(R.string.refund_title);
            // The configured refund amount fills the message placeholder; for example, an amount
            // of 50 shows 50.
            String message = activity.getString(R.string.refund_message, Integer.valueOf(config.payment.refund.amount));
            builder.setMessage(message);
            builder.setCancelable(false);
            RefundConfirmListener confirmListener = new RefundConfirmListener(helper, activity, context, manga, paymentXu, callback);
            builder.setPositiveButton(R.string.common_Ok, confirmListener);
            builder.show();
        } else {
            helper.checkFreeChapter(activity, context, manga, paymentXu, callback);
        }
    }

    /**
     * An ApiException found after unwrapping is treated like "not owned", and the flow continues.
     * Any other error only clears the loading state, and the callback is never called.
     */
    static void onAccessCheckError(MangaDialogHelper helper, Activity activity, LifecycleProvider context, Manga manga, int paymentXu, ResultCallback callback, Throwable error) {
        if (ErrorUnwrapper.unwrap(error) instanceof ApiException) {
            helper.checkFreeChapter(activity, context, manga, paymentXu, callback);
        } else if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!baseActivity.isFinishing()) {
                baseActivity.hideProgressDialog();
                baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
            }
        }
    }

    /**
     * Only the fact of success matters here, since the change record is not inspected before
     * moving on.
     */
    static void onPurchaseSuccess(MangaDialogHelper helper, Activity activity, LifecycleProvider context, Manga manga, int paymentXu, ResultCallback callback, RockChange change) {
        helper.checkFreeChapter(activity, context, manga, paymentXu, callback);
    }

    /**
     * Undoes the loading state, then offers Cancel through a PurchaseErrorCancelListener and OK
     * through a PurchaseRetryListener that holds everything purchaseManga needs.
     */
    static void onPurchaseError(MangaDialogHelper helper, Activity activity, ResultCallback callback, LifecycleProvider context, Manga manga, int paymentXu, Throwable error) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!baseActivity.isFinishing()) {
                baseActivity.hideProgressDialog();
                baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
            }
        }
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
        builder.setTitle(R.string.common_Error);
        builder.setMessage(R.string.refund_error_message);
        builder.setCancelable(false);
        PurchaseErrorCancelListener cancelListener = new PurchaseErrorCancelListener(activity, callback);
        builder.setNegativeButton(R.string.common_Cancel, cancelListener);
        PurchaseRetryListener retryListener = new PurchaseRetryListener(helper, activity, context, manga, paymentXu, callback);
        builder.setPositiveButton(R.string.common_Ok, retryListener);
        builder.show();
    }

    /**
     * A true and a false answer end the same way, with onResult receiving the starting code, e.g.
     * onResult(2) after the licensed notice. The restore after the isFinishing check runs even on
     * a finishing activity.
     */
    static void onFreeChapterResult(Activity activity, ResultCallback callback, int paymentXu, Boolean result) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!baseActivity.isFinishing()) {
                baseActivity.hideProgressDialog();
                baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
            }
            baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
        }
        callback.onResult(paymentXu);
    }

    /**
     * An error also ends with onResult and the starting code, not with onCancel.
     */
    static void onFreeChapterError(Activity activity, ResultCallback callback, int paymentXu, Throwable error) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!baseActivity.isFinishing()) {
                baseActivity.hideProgressDialog();
                baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
            }
            baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
        }
        callback.onResult(paymentXu);
    }

    static Manga findMangaForRxActivity(MangaDialogHelper helper, int mangaId) {
        return helper.chapterStore.getManga(mangaId);
    }

    /**
     * The manga arrives as Object and is cast, and ResultFinishListener applies the finishOnResult
     * rule.
     */
    static void showLicensedDialogForRxActivity(MangaDialogHelper helper, BaseRxActivity activity, boolean finishOnResult, Object manga) {
        helper.showLicensedMangaDialog(activity, activity, (Manga) manga, new ResultFinishListener(helper, finishOnResult, activity));
    }

    static void finishRxActivityOnError(boolean finishOnResult, BaseRxActivity activity, Object error) {
        if (finishOnResult) {
            activity.finish();
        }
    }

    /**
     * Orientation is restored without an isFinishing check before the caller is told through
     * onCancel.
     */
    static void onPurchaseErrorCancelled(Activity activity, ResultCallback callback, DialogInterface dialog, int which) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
        }
        callback.onCancel();
    }

    static void onRefundConfirmed(MangaDialogHelper helper, Activity activity, LifecycleProvider context, Manga manga, int paymentXu, ResultCallback callback, DialogInterface dialog, int which) {
        helper.purchaseManga(activity, context, manga, paymentXu, callback);
    }

    /**
     * Retries use identical arguments, so the code finally delivered does not depend on how many
     * retries happen.
     */
    static void onPurchaseRetry(MangaDialogHelper helper, Activity activity, LifecycleProvider context, Manga manga, int paymentXu, ResultCallback callback, DialogInterface dialog, int which) {
        helper.purchaseManga(activity, context, manga, paymentXu, callback);
    }
}
