/*
 * Dialog button listener that hands the fragment, the chapter given by mangaId and chapterId, the
 * dialog and the pressed button to the static BaseDownloadChapterFragment.onDeleteConfirmed.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.base.BaseDownloadChapterFragment;

public final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    private final BaseDownloadChapterFragment fragment;
    private final int mangaId;
    private final int chapterId;

    public DeleteDialogClickListener(BaseDownloadChapterFragment baseDownloadChapterFragment, int mangaId, int chapterId) {
        fragment = baseDownloadChapterFragment;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which value is passed through unchanged, so onDeleteConfirmed decides which button
        // counts as a confirmation.
        BaseDownloadChapterFragment.onDeleteConfirmed(fragment, mangaId, chapterId, dialogInterface, which);
    }
}
