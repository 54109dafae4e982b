/*
 * RxJava consumer for the RockChange that a successful purchase yields. It holds the same context
 * as the error path (helper, activity, lifecycle provider, title, paymentXu and callback) and
 * passes it, with the change, to the static MangaDialogHelper.onPurchaseSuccess.
 */
package zalsavel;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.parse.RockChange;

import io.reactivex.functions.Consumer;

/**
 * The title was bought back; the chain goes on with the free-chapter check.
 */
final class PurchaseSuccess implements Consumer<RockChange> {
    private final MangaDialogHelper helper;
    private final Activity activity;
    private final LifecycleProvider<?> context;
    private final Manga manga;
    private final int paymentXu;
    private final MangaDialogHelper.ResultCallback callback;

    PurchaseSuccess(MangaDialogHelper helper, Activity activity, LifecycleProvider<?> context, Manga manga, int paymentXu, MangaDialogHelper.ResultCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.context = context;
        this.manga = manga;
        this.paymentXu = paymentXu;
        this.callback = callback;
    }

    @Override
    public void accept(RockChange change) {
        // The helper goes first because the handler is static and needs the instance explicitly,
        // and the change goes last.
        MangaDialogHelper.onPurchaseSuccess(helper, activity, context, manga, paymentXu, callback, change);
    }
}
