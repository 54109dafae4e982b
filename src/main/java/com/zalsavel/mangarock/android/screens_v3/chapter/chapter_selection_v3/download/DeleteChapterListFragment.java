package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

import java.util.ArrayList;
import java.util.List;

import zalsavel.ChapterSelectionItem;
import zalsavel.ChapterListPresenter;
import zalsavel.DeleteChapterPresenter;
import zalsavel.DialogHelper;

/**
 * The downloaded chapters of a title, where the picked ones are deleted (after a confirmation):
 * their files and download entries go, and the download screen that opened it shows the rest.
 */
public class DeleteChapterListFragment extends BaseChapterListSelectionDialogFragment {

    public static DeleteChapterListFragment newInstance(int mangaId) {
        DeleteChapterListFragment fragment = new DeleteChapterListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MANGA_ID, mangaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ChapterListPresenter createPresenter() {
        return new DeleteChapterPresenter(this);
    }

    @Override
    protected int getTitle() {
        return R.string.chapter_selection_delete_title;
    }

    @Override
    protected void setupButtons(Button primary, Button secondary) {
        primary.setText(R.string.common_Delete);
        secondary.setVisibility(View.GONE);
    }

    @Override
    protected void onAction(View button, List<ChapterSelectionItem> picked) {
        final List<Integer> ids = new ArrayList<>();
        for (ChapterSelectionItem item : picked) {
            ids.add(item.chapterId);
        }
        DialogHelper.showDeleteConfirmDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((DeleteChapterPresenter) presenter).deleteChapters(ids);
            }
        });
    }

    /**
     * After deleting: on success the download screen shows the chapters left and the dialog
     * closes; on failure the user is told.
     */
    public void onChaptersDeleted(boolean success, int count) {
        if (!success) {
            showMessage(R.string.common_Error);
            return;
        }
        showMessage(R.string.chapter_selection_deleted);
        Fragment parent = getParentFragment();
        if (parent instanceof DownloadDetailFragment) {
            DownloadDetailFragment.refresh((DownloadDetailFragment) parent);
        }
        dismissAllowingStateLoss();
    }
}
