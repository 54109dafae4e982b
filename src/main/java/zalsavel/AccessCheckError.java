/*
 * An error consumer that stores the arguments of one access check and, when that check fails,
 * hands them to MangaDialogHelper.onAccessCheckError together with the Throwable. It holds the
 * Activity and the lifecycle provider for as long as its subscriber keeps the consumer.
 */
package zalsavel;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Consumer;

/**
 * The ownership check failed.
 */
final class AccessCheckError implements Consumer<Throwable> {
    private final MangaDialogHelper helper;
    private final Activity activity;
    private final LifecycleProvider<?> context;
    private final Manga manga;
    private final int paymentXu;
    private final MangaDialogHelper.ResultCallback callback;

    AccessCheckError(MangaDialogHelper helper, Activity activity, LifecycleProvider<?> context, Manga manga, int paymentXu, MangaDialogHelper.ResultCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.context = context;
        this.manga = manga;
        this.paymentXu = paymentXu;
        this.callback = callback;
    }

    @Override
    public void accept(Throwable value) {
        // Delegates straight to the static handler, passing the stored helper explicitly along
        // with the received error.
        MangaDialogHelper.onAccessCheckError(helper, activity, context, manga, paymentXu, callback, value);
    }
}
