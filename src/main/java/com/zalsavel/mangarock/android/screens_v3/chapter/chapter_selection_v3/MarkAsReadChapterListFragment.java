/*
 * Lets the user mark the picked chapters of a title as read or unread, with the primary button
 * meaning read and the secondary meaning unread. The chapter ids go to the presenter's markAsRead.
 * updateReadState takes the outcome: it shows a toast, refreshes a title page parent and closes
 * the dialog.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;

import java.util.ArrayList;
import java.util.List;

import zalsavel.ChapterSelectionItem;
import zalsavel.ChapterPresenter;

/**
 * The title's chapter list where the picked chapters are marked read or unread.
 */
public class MarkAsReadChapterListFragment extends BaseChapterListSelectionDialogFragment {

    @Override
    protected int getTitle() {
        return R.string.chapter_selection_mark_as_title;
    }

    @Override
    protected void setupButtons(Button primary, Button secondary) {
        primary.setText(R.string.chapter_selection_mark_read);
        secondary.setText(R.string.chapter_selection_mark_unread);
    }

    @Override
    protected void onAction(View button, List<ChapterSelectionItem> picked) {
        // Only the primary button means read, so the secondary button, or any other view passed
        // in, means unread.
        final boolean read = button.getId() == R.id.btn_primary;
        final List<Integer> ids = new ArrayList<>();
        for (ChapterSelectionItem item : picked) {
            ids.add(item.chapterId);
        }
        // The title is set on the presenter again before marking, the same way loadChapters does
        // before loading; it is -1 if the argument was missing.
        presenter.setMangaId(mangaId);
        ((ChapterPresenter) presenter).markAsRead(ids, read);
    }

    /**
     * After marking: on success the list and the title page show the new reading state and the
     * dialog closes; on failure the user is told.
     */
    public void updateReadState(boolean success, boolean read, int count) {
        if (!success) {
            showMessage(R.string.common_Error);
            return;
        }
        showMessage(read ? R.string.chapter_selection_marked_read : R.string.chapter_selection_marked_unread);
        Fragment parent = getParentFragment();
        // Only a MangaInfoFragment parent is refreshed, by calling its onResume directly. With any
        // other parent the dialog just closes.
        if (parent instanceof MangaInfoFragment) {
            ((MangaInfoFragment) parent).onResume();
        }
        // dismissAllowingStateLoss lets the dialog close even when the result arrives after the
        // host's state was saved.
        dismissAllowingStateLoss();
    }
}
