/*
 * Adapts an RxJava error consumer to MangaDialogHelper.onPurchaseError. The constructor captures
 * the helper, activity, result callback, lifecycle provider, title and paymentXu, and accept
 * forwards them together with the thrown error, so the failure is handled with the same context
 * the purchase started from.
 */
package zalsavel;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Consumer;

/**
 * Buying the title back failed; the user may try again or give up.
 */
final class PurchaseError implements Consumer<Throwable> {
    private final MangaDialogHelper helper;
    private final Activity activity;
    private final MangaDialogHelper.ResultCallback callback;
    private final LifecycleProvider<?> context;
    private final Manga manga;
    private final int paymentXu;

    PurchaseError(MangaDialogHelper helper, Activity activity, MangaDialogHelper.ResultCallback callback, LifecycleProvider<?> context, Manga manga, int paymentXu) {
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
        this.context = context;
        this.manga = manga;
        this.paymentXu = paymentXu;
    }

    @Override
    public void accept(Throwable error) {
        // The helper is passed explicitly because the handler is static, and the error comes last,
        // after the captured values.
        MangaDialogHelper.onPurchaseError(helper, activity, callback, context, manga, paymentXu, error);
    }
}
