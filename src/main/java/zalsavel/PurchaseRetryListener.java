/*
 * Dialog click listener that keeps everything needed to start the purchase again (helper,
 * activity, lifecycle provider, title, paymentXu and result callback) and hands it, with the
 * clicked dialog and button, to the static MangaDialogHelper.onPurchaseRetry.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * OK on the purchase error: tries the purchase again.
 */
final class PurchaseRetryListener implements DialogInterface.OnClickListener {
    private final MangaDialogHelper helper;
    private final Activity activity;
    private final LifecycleProvider<?> context;
    private final Manga manga;
    private final int paymentXu;
    private final MangaDialogHelper.ResultCallback callback;

    PurchaseRetryListener(MangaDialogHelper helper, Activity activity, LifecycleProvider<?> context, Manga manga, int paymentXu, MangaDialogHelper.ResultCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.context = context;
        this.manga = manga;
        this.paymentXu = paymentXu;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Here callback comes after paymentXu, unlike in onPurchaseError, so keep the constructor
        // and this call in step when changing either.
        MangaDialogHelper.onPurchaseRetry(helper, activity, context, manga, paymentXu, callback, dialog, which);
    }
}
