/*
 * Keeps what the removed-title dialog's OK handler needs and, on the click, passes it with the
 * dialog and the pressed button to the static MangaDialogHelper.onRemovedDialogConfirmed, which
 * does the work.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * OK on the removed-title dialog: starts the ownership check (payment code 1).
 */
final class RemovedMangaDialogListener implements DialogInterface.OnClickListener {
    private final MangaDialogHelper helper;
    private final Activity activity;
    private final LifecycleProvider<?> context;
    private final Manga manga;
    private final MangaDialogHelper.ResultCallback callback;

    RemovedMangaDialogListener(MangaDialogHelper helper, Activity activity, LifecycleProvider<?> context, Manga manga, MangaDialogHelper.ResultCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.context = context;
        this.manga = manga;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is checked here; which button was pressed is left to onRemovedDialogConfirmed to
        // handle.
        MangaDialogHelper.onRemovedDialogConfirmed(helper, activity, context, manga, callback, dialog, which);
    }
}
