/*
 * Dialog button listener that forwards the dialog and the clicked button index to
 * DeleteChapterListDialogFragment.handleClick, together with the fragment it was built for.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.DeleteChapterListDialogFragment;

public final class DeleteChapterDialogClickListener implements DialogInterface.OnClickListener {

    private final DeleteChapterListDialogFragment fragment;

    public DeleteChapterDialogClickListener(DeleteChapterListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeleteChapterListDialogFragment.handleClick(this.fragment, dialogInterface, i);
    }
}
