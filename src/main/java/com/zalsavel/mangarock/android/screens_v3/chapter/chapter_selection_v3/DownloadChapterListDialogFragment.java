/*
 * Lets the user pick chapters of a title and queues them for download. newInstance stores the
 * title's id, the MangaItemState and a flag in the arguments. onAction reads the state back,
 * disables the download button and runs queue through the RxComposerHolder composer, bound to the
 * fragment's lifecycle. On success the dialog shows a message and closes; on failure the button is
 * enabled again. queue builds one download task for each chapter that has pages, records the
 * title's download info and the tasks, and hands them to DownloadHandler. onDismiss tells
 * dismissListener, when it is set, that the dialog is gone.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.downloads.ChapterPageLoader;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import zalsavel.ChapterSelectionItem;
import zalsavel.Logger;
import zalsavel.MangaItemState;
import zalsavel.RxComposerHolder;

/**
 * The title's chapter list where the picked chapters are downloaded: DownloadHelper opens it once
 * the account and the title's download data (the state) are checked. Each picked chapter's pages
 * are looked up and the chapters go to the download engine, after the ones the title has queued.
 */
public class DownloadChapterListDialogFragment extends BaseChapterListSelectionDialogFragment {
    static final Logger LOG = Logger.builder().tag("DownloadChapterList").build();
    static final String ARG_STATE = "download_state";
    static final String ARG_FLAG = "chapter_list_flag";

    /** Told when the dialog is gone. */
    public BaseDialogFragment.DismissCallback dismissListener;

    public static DownloadChapterListDialogFragment newInstance(MangaItemState state, boolean flag) {
        DownloadChapterListDialogFragment fragment = new DownloadChapterListDialogFragment();
        Bundle args = new Bundle();
        // -1 is stored as the id when the state carries no manga.
        args.putInt(ARG_MANGA_ID, state.manga != null ? state.manga.getId() : -1);
        args.putSerializable(ARG_STATE, state);
        args.putBoolean(ARG_FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.chapter_selection_download_title;
    }

    @Override
    protected void setupButtons(Button primary, Button secondary) {
        primary.setText(R.string.manga_info_download);
        secondary.setVisibility(View.GONE);
    }

    @Override
    protected void onAction(View button, final List<ChapterSelectionItem> picked) {
        final MangaItemState state = (MangaItemState) getArguments().getSerializable(ARG_STATE);
        // The button stays disabled while queue runs, so a second tap cannot queue the chapters
        // twice; only the error path enables it again, and success closes the dialog.
        primaryButton.setEnabled(false);
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return queue(state.manga, picked);
            }
        })
                .compose(this.<Integer>bindToLifecycle())
                .compose(RxComposerHolder.<Integer>get())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) {
                        if (getContext() != null) {
                            showMessage(R.string.chapter_selection_download_queued);
                        }
                        // dismissAllowingStateLoss still closes the dialog when the result arrives
                        // after the fragment's state is saved.
                        dismissAllowingStateLoss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        LOG.e(error, "download of %d chapters", picked.size());
                        primaryButton.setEnabled(true);
                        showMessage(R.string.common_Error);
                    }
                });
    }

    /**
     * Makes a download task of each picked chapter, with its page addresses, keeps them with the
     * title's download info and hands them to the engine. A chapter's order is its place in the
     * list. Returns how many were queued.
     */
    int queue(Manga manga, List<ChapterSelectionItem> picked) throws Exception {
        // The source id is 0 when the title has no source.
        int sourceId = manga.getSource() != null ? manga.getSource().getId() : 0;
        List<Integer> chapterIds = new ArrayList<>();
        List<DownloadTask> tasks = new ArrayList<>();
        for (ChapterSelectionItem item : picked) {
            List<String> pages = ChapterPageLoader.pageUrls(manga.getId(), item.chapterId);
            // A chapter with no pages is skipped without notice. If every chapter is skipped, the
            // exception below reaches the error consumer and the button is enabled again.
            if (pages.isEmpty()) {
                continue;
            }
            chapterIds.add(item.chapterId);
            tasks.add(DownloadTask.createWithRequestHeaders(pages, item.title, item.chapterId, manga.getId(), sourceId,
                    null, null, items.indexOf(item)));
        }
        if (tasks.isEmpty()) {
            throw new IllegalStateException("no pages for the chapters of " + manga.getId());
        }
        DownloadCacheServiceImpl cache = DownloadCacheServiceImpl.getInstance();
        // The info lists only the chapters that have pages, and the tasks are saved before
        // DownloadHandler receives them.
        MangaDownloadInfo info = cache.createDownloadInfo(manga, chapterIds, false);
        cache.saveTasks(tasks);
        DownloadHandler.getInstance().download(info, tasks);
        return tasks.size();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; nothing is called when it is null.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
