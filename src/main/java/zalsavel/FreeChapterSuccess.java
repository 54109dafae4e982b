/*
 * Result consumer of the free-chapter check: keeps the activity, callback and paymentXu it was
 * built with and passes them, with the emitted Boolean, to MangaDialogHelper.onFreeChapterResult.
 */
package zalsavel;

import android.app.Activity;

import io.reactivex.functions.Consumer;

/**
 * The free-chapter check ended; the caller gets the payment code.
 */
final class FreeChapterSuccess implements Consumer<Boolean> {
    private final Activity activity;
    private final MangaDialogHelper.ResultCallback callback;
    private final int paymentXu;

    FreeChapterSuccess(Activity activity, MangaDialogHelper.ResultCallback callback, int paymentXu) {
        this.activity = activity;
        this.callback = callback;
        this.paymentXu = paymentXu;
    }

    @Override
    public void accept(Boolean value) {
        MangaDialogHelper.onFreeChapterResult(activity, callback, paymentXu, value);
    }
}
