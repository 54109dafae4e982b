package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.DeleteChapterListFragment;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import zalsavel.CacheServices;
import zalsavel.ChapterPopupMenu;
import zalsavel.DialogHelper;
import zalsavel.DownloadCache;
import zalsavel.DownloadDetailActionListener;
import zalsavel.DownloadDetailButtonListener;
import zalsavel.DownloadDetailDataConsumer;
import zalsavel.DownloadDetailErrorConsumer;
import zalsavel.DownloadDetailPositionRunnable;
import zalsavel.DownloadDetailRefreshRunnable;
import zalsavel.DownloadDetailTapListener;
import zalsavel.DownloadDetailValueRunnable;
import zalsavel.DownloadDetailViewListener;
import zalsavel.EventHub;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MangaChapter;
import zalsavel.MangaChapterStore;
import zalsavel.MangaDownloadItem;
import zalsavel.MangaDownloadQueue;
import zalsavel.MangaRepository;
import zalsavel.MangaSourceStore;
import zalsavel.ReaderHelper;
import zalsavel.RxComposerHolder;
import zalsavel.SelectionMode;
import zalsavel.SyncCompletedEvent;
import zalsavel.SyncEvent;

/**
 * The downloads of one title: its name and how many chapters are downloaded, a button to read,
 * and the downloaded chapters with their state (downloading, queued, failed, read). A tap on a
 * chapter reads it, a long press opens the chapters to delete; Delete removes the title's downloads.
 */
public class DownloadDetailFragment extends BaseFragment {
    static final Logger LOGGER = Logger.builder().tag("DownloadDetailFragment").build();
    static final String ARG_EXTRA = "extra-info";

    /**
     * Chapter download states, as the repository gives them in a chapter's readPosition (the
     * repository's chapter rows carry the state there, 21 for a downloaded chapter read).
     */
    static final int STATE_DOWNLOADING = 10;
    static final int STATE_FAILED = 12;
    static final int STATE_READ = 21;
    static final int STATE_QUEUING = 31;
    static final int STATE_PAUSED = 32;

    DownloadDetailExtra extra;
    final MangaRepository repository = Injector.instance.provide(MangaRepository.class);
    TextView nameView;
    TextView countView;
    Button readButton;
    RecyclerView recyclerView;
    ChapterAdapter adapter;
    String mangaTitle;

    public static DownloadDetailFragment newInstance(Serializable extra) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_EXTRA, extra);
        DownloadDetailFragment fragment = new DownloadDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extra = (DownloadDetailExtra) getArguments().getSerializable(ARG_EXTRA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_frag_download_detail, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.download_dialog_toolbar);
        toolbar.setTitle(extra.sourceName);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        nameView = (TextView) view.findViewById(R.id.download_detail_manga_name);
        countView = (TextView) view.findViewById(R.id.download_detail_manga_chapter);
        readButton = (Button) view.findViewById(R.id.download_detail_manga_read);
        readButton.setOnClickListener(new DownloadDetailButtonListener(this));
        view.findViewById(R.id.download_detail_manga_info).setOnClickListener(new DownloadDetailViewListener(this));
        view.findViewById(R.id.action_delete).setOnClickListener(new DownloadDetailActionListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChapterAdapter(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventHub.getDefault().observe(SyncEvent.class)
                .compose(this.<SyncEvent>bindToLifecycle())
                .compose(RxComposerHolder.<SyncEvent>applySchedulers())
                .subscribe(new DownloadDetailDataConsumer(this), DownloadDetailErrorConsumer.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    void load() {
        repository.observeAllMangas()
                .compose(this.<List<MangaDownloadItem>>bindToLifecycle())
                .compose(RxComposerHolder.<List<MangaDownloadItem>>applySchedulers())
                .subscribe(new Consumer<List<MangaDownloadItem>>() {
                    @Override
                    public void accept(List<MangaDownloadItem> mangas) {
                        for (MangaDownloadItem manga : mangas) {
                            if (manga.mangaId == extra.mangaId) {
                                mangaTitle = manga.mangaTitle;
                                nameView.setText(manga.mangaTitle);
                            }
                        }
                    }
                }, DownloadDetailErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        repository.getDownloadItems(extra.mangaId)
                .compose(this.<List<MangaChapter>>bindToLifecycle())
                .compose(RxComposerHolder.<List<MangaChapter>>applySchedulers())
                .subscribe(new Consumer<List<MangaChapter>>() {
                    @Override
                    public void accept(List<MangaChapter> chapters) {
                        showChapters(chapters);
                    }
                }, DownloadDetailErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    void showChapters(List<MangaChapter> chapters) {
        adapter.setChapters(chapters);
        recyclerView.post(new DownloadDetailValueRunnable(this, chapters.size()));
        recyclerView.post(new DownloadDetailPositionRunnable(this, 0));
    }

    /** Runs a chapter's action off the main thread, then shows the chapters again. */
    void run(Callable<Boolean> action) {
        Observable.fromCallable(action)
                .compose(this.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean done) {
                        refresh(DownloadDetailFragment.this);
                    }
                }, DownloadDetailErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /** Opens the reader at the chapter, as the title row's Read button does. */
    void read(int chapterId) {
        ReaderHelper.getInstance().openReader(getActivity(), extra.mangaId, mangaTitle, chapterId, null, -1, "downloads", false);
    }

    // --- forwarded from the listeners and streams ---

    /** A tap on a chapter reads it. */
    public static void handleTap(DownloadDetailFragment fragment, View view) {
        MangaChapter chapter = (MangaChapter) view.getTag();
        fragment.read(chapter.chapterId);
    }

    /** A long press on a chapter opens the title's downloaded chapters to pick the ones to delete. */
    public static boolean handleLongTap(DownloadDetailFragment fragment, View view) {
        DeleteChapterListFragment.newInstance(fragment.extra.mangaId).show(fragment.getChildFragmentManager(), "delete-chapters");
        return true;
    }

    /**
     * A chapter's "more" button: its menu by the chapter's download state. Queue and Download pause
     * and resume the downloads, as Pause and Download do in the Downloads tab; retry queues the
     * failed chapter again, started over; mark as unread marks it unread and takes back its
     * auto-delete mark (a mark only read chapters get); identify problem opens the troubleshooter
     * for the title's source.
     */
    public static void handleMore(final DownloadDetailFragment fragment, View view, MangaChapter chapter) {
        ChapterPopupMenu menu = ChapterPopupMenu.create(fragment.getContext());
        menu.listener = new ChapterPopupMenu.ChapterMenuListener() {
            @Override
            public void onQueue(int chapterId) {
                DownloadHandler.getInstance().pause();
                refresh(fragment);
            }

            @Override
            public void onDelete(int chapterId) {
                handleLongTap(fragment, null);
            }

            @Override
            public void onDownload(int chapterId) {
                DownloadHandler.getInstance().resume();
                refresh(fragment);
            }

            @Override
            public void onIdentifyProblem() {
                MangaSource source = Injector.instance.provide(MangaSourceStore.class).getSource(fragment.extra.sourceId);
                fragment.startActivity(TroubleShooterActivity.newIntent(fragment.getContext(), source.getId(),
                        source.getSourceName(), source.getUrl(), null));
            }

            @Override
            public void onRetry(final int chapterId) {
                DownloadHandler.getInstance().resume();
                fragment.run(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        MangaDownloadQueue.getInstance().enqueue(fragment.extra.mangaId, Collections.singletonList(chapterId), true);
                        return Boolean.TRUE;
                    }
                });
            }

            @Override
            public void onMarkAsUnread(final int chapterId) {
                fragment.run(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        List<Integer> ids = Collections.singletonList(chapterId);
                        DownloadCache cache = CacheServices.getDownloadCache();
                        ContentValues values = new ContentValues();
                        values.put(DownloadTask.COLUMN_AUTO_DELETE_DATE, 0L);
                        cache.updateByIds(values, cache.mapToIds(ids).toArray(new Long[0]));
                        return Injector.instance.provide(MangaChapterStore.class).setChaptersRead(fragment.extra.mangaId, ids, false).blockingFirst();
                    }
                });
            }
        };
        menu.show(view, chapter.chapterId, fragment.extra.sourceId, chapter.readPosition);
    }

    /** Read: the first unread downloaded chapter, or the first one. */
    public static void handleButton(DownloadDetailFragment fragment, View view) {
        List<MangaChapter> chapters = fragment.adapter.chapters;
        if (chapters.isEmpty()) {
            return;
        }
        MangaChapter next = chapters.get(0);
        for (MangaChapter chapter : chapters) {
            if (chapter.readPosition != STATE_READ) {
                next = chapter;
                break;
            }
        }
        fragment.read(next.chapterId);
    }

    /** The title's info screen. */
    public static void handleView(DownloadDetailFragment fragment, View view) {
        Intent intent = new Intent();
        intent.setClassName(fragment.getContext(), "com.zalsavel.mangarock.android.manga_info.MangaInfoActivity");
        intent.putExtra("manga_id", fragment.extra.mangaId);
        intent.putExtra("location-tracking", "downloads");
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOGGER.error(e, "No title info screen");
        }
    }

    /** Delete: once confirmed, the title's downloads are removed and the screen closes. */
    public static void handleAction(final DownloadDetailFragment fragment, View view) {
        DialogHelper.showDeleteConfirmDialog(fragment.getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.repository.deleteMangas(Collections.singletonList(fragment.extra.mangaId))
                        .compose(fragment.<Boolean>bindToLifecycle())
                        .compose(RxComposerHolder.<Boolean>applySchedulers())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean deleted) {
                                fragment.getActivity().finish();
                            }
                        }, DownloadDetailErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        });
    }

    public static void selectPosition(DownloadDetailFragment fragment, int position) {
        if (fragment.getView() != null && position < fragment.adapter.getItemCount()) {
            fragment.recyclerView.scrollToPosition(position);
        }
    }

    /** Shows the number of chapters downloaded. */
    public static void updateValue(DownloadDetailFragment fragment, int count) {
        if (fragment.getView() != null) {
            fragment.countView.setText(fragment.getString(R.string.download_d_chapter_download, count));
        }
    }

    /** A sync finished: the downloads may have changed. */
    public static void handleData(DownloadDetailFragment fragment, SyncEvent event) {
        if (event instanceof SyncCompletedEvent && fragment.getView() != null) {
            fragment.recyclerView.post(new DownloadDetailRefreshRunnable(fragment));
        }
    }

    public static void handleError(Throwable error) {
        LOGGER.error(error, "Failed to load the title's downloads!");
    }

    public static void refresh(DownloadDetailFragment fragment) {
        if (fragment.getView() != null) {
            fragment.load();
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final DownloadingChapterView chapterView;

        Holder(View itemView) {
            super(itemView);
            chapterView = (DownloadingChapterView) itemView;
        }
    }

    /** The downloaded chapters: name, the download state when not done, and a "more" button. */
    static final class ChapterAdapter extends RecyclerView.Adapter<Holder> {
        final DownloadDetailFragment fragment;
        final List<MangaChapter> chapters = new ArrayList<>();

        ChapterAdapter(DownloadDetailFragment fragment) {
            this.fragment = fragment;
        }

        void setChapters(List<MangaChapter> chapters) {
            this.chapters.clear();
            this.chapters.addAll(chapters);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            DownloadingChapterView row = new DownloadingChapterView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setSelectionMode(SelectionMode.NONE);
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final MangaChapter chapter = chapters.get(position);
            holder.chapterView.setChapterName(chapter.title);
            int state;
            DownloadingChapterView.ChapterState chapterState;
            switch (chapter.readPosition) {
                case STATE_DOWNLOADING:
                    state = R.string.download_downloading_item_Downloading;
                    chapterState = DownloadingChapterView.ChapterState.DOWNLOADING;
                    break;
                case STATE_QUEUING:
                    state = R.string.download_downloading_item_Queuing;
                    chapterState = DownloadingChapterView.ChapterState.QUEUING;
                    break;
                case STATE_PAUSED:
                    state = R.string.download_downloading_item_Paused;
                    chapterState = DownloadingChapterView.ChapterState.QUEUING;
                    break;
                case STATE_FAILED:
                    state = R.string.download_state_failed;
                    chapterState = DownloadingChapterView.ChapterState.FAILED;
                    break;
                default:
                    state = 0;
                    chapterState = chapter.readPosition == STATE_READ ? DownloadingChapterView.ChapterState.READ
                            : DownloadingChapterView.ChapterState.UNREAD;
                    break;
            }
            holder.chapterView.setChapterState(chapterState, state != 0 ? holder.itemView.getContext().getString(state) : null);
            holder.chapterView.setVisibleButtonMore(true);
            holder.chapterView.setOnMoreButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleMore(fragment, view, chapter);
                }
            });
            holder.itemView.setTag(chapter);
            holder.itemView.setOnClickListener(new DownloadDetailTapListener(fragment));
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return handleLongTap(fragment, view);
                }
            });
        }
    }
}
