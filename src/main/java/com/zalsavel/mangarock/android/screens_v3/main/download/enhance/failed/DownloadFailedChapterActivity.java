/*
 * Shows the chapters of one title whose download state is failed and lets a tap queue each one
 * again. load reads all of the title's download items, keeps those whose readPosition equals
 * STATE_FAILED in the shared failed list, and refreshes the adapter, which reads that same list.
 * It runs on every onResume and again after each retry, so the list follows the queue. retry calls
 * resume on the download handler, enqueues the chapter in a deferred callable, and reloads once
 * that succeeds.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.DownloadDialogActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MangaChapter;
import zalsavel.MangaDownloadQueue;
import zalsavel.MangaRepository;
import zalsavel.RxComposerHolder;
import zalsavel.SelectionMode;

/**
 * The chapters of a title ("manga-id") whose download failed, opened from the download detail's
 * progress card; a tap on one queues it again, started over.
 */
public class DownloadFailedChapterActivity extends DownloadDialogActivity {
    private static final Logger LOG = Logger.builder().tag("DownloadFailedChapterActivity").build();
    /** A chapter's state (readPosition) when its download failed. */
    static final int STATE_FAILED = 12;

    final List<MangaChapter> failed = new ArrayList<>();
    RecyclerView recyclerView;
    int mangaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, mangaId is -1, and the repository is then asked for that id.
        mangaId = getIntent().getIntExtra("manga-id", -1);
        setContentDialog(R.string.download_detail);
        // The adapter reads the failed field directly, so later loads only need to refill that
        // list and notify.
        recyclerView = addList(new Adapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not just in onCreate, picks up chapters that failed or
        // recovered while the screen was hidden.
        load();
    }

    void load() {
        // bindToLifecycle ties the request to this screen so that no result arrives after it is
        // gone. Errors are only logged and leave the old list shown.
        Injector.instance.provide(MangaRepository.class).getDownloadItems(mangaId)
                .compose(this.<List<MangaChapter>>bindToLifecycle())
                .compose(RxComposerHolder.<List<MangaChapter>>applySchedulers())
                .subscribe(new Consumer<List<MangaChapter>>() {
                    @Override
                    public void accept(List<MangaChapter> chapters) {
                        // Cleared and refilled in place because the adapter holds this very list;
                        // a new list would never be seen. Example: items in states 12, 3 and 12
                        // leave two rows.
                        failed.clear();
                        for (MangaChapter chapter : chapters) {
                            if (chapter.readPosition == STATE_FAILED) {
                                failed.add(chapter);
                            }
                        }
                        // A full refresh, since rows can appear or vanish anywhere in the list.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        LOG.error(error, "Failed to load the failed chapters!");
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /** The failed chapter goes back into the queue, started over, as the detail's Retry does. */
    void retry(final int chapterId) {
        DownloadHandler.getInstance().resume();
        // The enqueue runs only when subscribed, inside the same lifecycle and scheduler chain as
        // load, with a one-chapter list.
        Observable.fromCallable(() -> {
            MangaDownloadQueue.getInstance().enqueue(mangaId, Collections.singletonList(chapterId), true);
            return Boolean.TRUE;
        })
                .compose(this.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean done) {
                        // Reloading after the enqueue drops the chapter from the list once its
                        // state is no longer STATE_FAILED.
                        load();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // On failure nothing reloads, so the chapter stays listed and can be
                        // tapped again.
                        LOG.error(error, "Failed to retry the chapter!");
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final DownloadingChapterView chapterView;

        Holder(View itemView) {
            super(itemView);
            chapterView = (DownloadingChapterView) itemView;
            // Rows here have no selection; a tap only reaches the click listener set in
            // onBindViewHolder.
            chapterView.setSelectionMode(SelectionMode.NONE);
        }
    }

    final class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return failed.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_download_detail_chapter, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The chapter is captured at bind time. A tap retries that chapter even if failed has
            // been refilled since, until the row is bound again.
            final MangaChapter chapter = failed.get(position);
            holder.chapterView.setChapterName(chapter.title);
            holder.chapterView.setChapterState(DownloadingChapterView.ChapterState.FAILED, getString(R.string.download_state_failed));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry(chapter.chapterId);
                }
            });
        }
    }
}
