/*
 * Error consumer of the free-chapter check: keeps the activity, callback and paymentXu it was
 * built with and passes them, with the thrown error, to MangaDialogHelper.onFreeChapterError.
 */
package zalsavel;

import android.app.Activity;

import io.reactivex.functions.Consumer;

/**
 * The free-chapter check failed; the caller still gets the payment code.
 */
final class FreeChapterError implements Consumer<Throwable> {
    private final Activity activity;
    private final MangaDialogHelper.ResultCallback callback;
    private final int paymentXu;

    FreeChapterError(Activity activity, MangaDialogHelper.ResultCallback callback, int paymentXu) {
        this.activity = activity;
        this.callback = callback;
        this.paymentXu = paymentXu;
    }

    @Override
    public void accept(Throwable value) {
        MangaDialogHelper.onFreeChapterError(activity, callback, paymentXu, value);
    }
}
