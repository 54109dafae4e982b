package zalsavel;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import io.reactivex.functions.Consumer;

/**
 * The title read again: shows the licensed-title dialog over the screen, which closes when the
 * dialog's chain ends if finishOnResult is set.
 */
public final class LicensedMangaConsumer implements Consumer<Object> {
    final MangaDialogHelper helper;
    final BaseRxActivity activity;
    final boolean finishOnResult;

    public LicensedMangaConsumer(MangaDialogHelper helper, BaseRxActivity activity, boolean finishOnResult) {
        this.helper = helper;
        this.activity = activity;
        this.finishOnResult = finishOnResult;
    }

    @Override
    public final void accept(Object manga) {
        MangaDialogHelper.showLicensedDialogForRxActivity(helper, activity, finishOnResult, manga);
    }
}
