/*
 * Takes the manga fetched again for the open reader. When it is non-null and flagged removed, it
 * shows the removed-manga dialog with an ActivityResultFinisher for the activity given at
 * construction; otherwise it does nothing.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import zalsavel.ActivityResultFinisher;
import io.reactivex.functions.Consumer;
import zalsavel.MangaDialogHelper;


final class RemovedMangaConsumer<T> implements Consumer {
    final ViewerActivity activity;

    @Override
    public final void accept(Object t) {
        Manga manga = (Manga) t;
        // A null result skips the dialog, so a missing manga does not throw here.
        if (manga != null && manga.removed) {
            MangaDialogHelper dialogHelper = MangaDialogHelper.getInstance();
            BaseRxActivity viewerActivity = (BaseRxActivity) this.activity;
            if (manga.removed) {
                dialogHelper.showRemovedMangaDialog(viewerActivity, viewerActivity, manga, new ActivityResultFinisher(dialogHelper, viewerActivity));
            }
        }
    }

    RemovedMangaConsumer(ViewerActivity viewerActivity) {
        this.activity = viewerActivity;
    }
}
