package zalsavel;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import io.reactivex.functions.Consumer;

/**
 * The title could not be read again: the screen closes if finishOnResult is set.
 */
public final class LicensedMangaErrorConsumer implements Consumer<Object> {
    final boolean finishOnResult;
    final BaseRxActivity activity;

    public LicensedMangaErrorConsumer(boolean finishOnResult, BaseRxActivity activity) {
        this.finishOnResult = finishOnResult;
        this.activity = activity;
    }

    @Override
    public final void accept(Object error) {
        MangaDialogHelper.finishRxActivityOnError(finishOnResult, activity, error);
    }
}
