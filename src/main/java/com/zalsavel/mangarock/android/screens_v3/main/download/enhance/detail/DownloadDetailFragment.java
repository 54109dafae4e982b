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

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.DeleteChapterListFragment;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import zalsavel.CacheServices;
import zalsavel.ChapterDownloadContract;
import zalsavel.ChapterPopupMenu;
import zalsavel.DialogHelper;
import zalsavel.DownloadCache;
import zalsavel.DownloadController;
import zalsavel.DownloadDetailActionListener;
import zalsavel.DownloadDetailAdapter;
import zalsavel.DownloadDetailDataConsumer;
import zalsavel.DownloadDetailErrorConsumer;
import zalsavel.DownloadDetailListener;
import zalsavel.DownloadDetailRefreshRunnable;
import zalsavel.DownloadEntry;
import zalsavel.DownloadEvent;
import zalsavel.DownloadMangaInfo;
import zalsavel.DownloadProgress;
import zalsavel.DownloadStatus;
import zalsavel.DownloadTarget;
import zalsavel.EventHub;
import zalsavel.FileSizeUtils;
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
import zalsavel.SyncCompletedEvent;
import zalsavel.SyncEvent;

/**
 * The downloads of one title, on the list of DownloadDetailAdapter: the title's row (its name, how
 * many chapters are downloaded, the storage they use, a button to read), while it downloads its
 * progress card (the chapters left, the time left, pause and resume, the failed ones), then its
 * downloaded chapters with their state (downloading, queued, paused, failed, read). The list follows
 * the download engine's events while it shows. A tap on a chapter reads it, a long press opens the
 * chapters to delete; Delete removes the title's downloads.
 */
public class DownloadDetailFragment extends BaseFragment implements DownloadDetailListener, ChapterDownloadContract.ChapterDownloadView {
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

    /** The view types of DownloadDetailAdapter's rows: no chapter, the title, its progress, the chapter count. */
    static final int TYPE_EMPTY = 12;
    static final int TYPE_MANGA = 13;
    static final int TYPE_PROGRESS = 14;
    static final int TYPE_SECTION = 15;

    DownloadDetailExtra extra;
    final MangaRepository repository = Injector.instance.provide(MangaRepository.class);
    /** The title's download-time estimate, kept between progress updates. */
    final DownloadStatus estimate = new DownloadStatus();
    final DownloadController controller = new DownloadController(this);
    Toolbar toolbar;
    RecyclerView recyclerView;
    DownloadDetailAdapter adapter;
    final List<MangaChapter> chapters = new ArrayList<>();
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
        toolbar = (Toolbar) view.findViewById(R.id.download_dialog_toolbar);
        toolbar.setTitle(extra.sourceName);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.action_delete).setOnClickListener(new DownloadDetailActionListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadDetailAdapter(getContext(), null, null, this);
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
        // what the download engine does (a page fetched, a chapter done, paused, failed) shows at once
        DownloadHandler.getInstance().events()
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .compose(this.<DownloadEvent>bindToLifecycle())
                .compose(RxComposerHolder.<DownloadEvent>applySchedulers())
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(DownloadEvent event) {
                        refresh(DownloadDetailFragment.this);
                    }
                }, DownloadDetailErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    void load() {
        Observable.fromCallable(new Callable<List<Object>>() {
            @Override
            public List<Object> call() {
                return rows();
            }
        })
                .compose(this.<List<Object>>bindToLifecycle())
                .compose(RxComposerHolder.<List<Object>>applySchedulers())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> rows) {
                        showRows(rows);
                    }
                }, DownloadDetailErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * The rows of the list, read off the main thread: the title, its progress while chapters are
     * left to download or failed, the chapter count and the chapters (or the row telling none is left).
     */
    List<Object> rows() {
        List<MangaChapter> downloaded = repository.getDownloadItems(extra.mangaId).blockingFirst();
        String name = mangaTitle;
        for (MangaDownloadItem manga : repository.observeAllMangas().blockingFirst()) {
            if (manga.mangaId == extra.mangaId) {
                name = manga.mangaTitle;
            }
        }
        int queued = 0;
        int failed = 0;
        boolean resumable = false;
        for (MangaChapter chapter : downloaded) {
            switch (chapter.readPosition) {
                case STATE_DOWNLOADING:
                case STATE_QUEUING:
                case STATE_PAUSED:
                    queued++;
                    break;
                case STATE_FAILED:
                    failed++;
                    break;
                default:
                    resumable |= chapter.readPosition >= STATE_READ;
                    break;
            }
        }
        long storage = 0L;
        for (DownloadTask task : CacheServices.getDownloadCache().getTasksByMangaId(extra.mangaId)) {
            if (task.mDirName != null) {
                storage += FileSizeUtils.getSize(new File(task.mDirName));
            }
        }
        List<Object> rows = new ArrayList<>();
        rows.add(new DownloadTarget(true, TYPE_MANGA, new DownloadMangaInfo(extra.mangaId, extra.sourceId, name,
                downloaded.size() - queued - failed, storage, resumable)));
        if (queued != 0 || failed != 0) {
            DownloadProgress progress = repository.updateDownloadStatus(extra.mangaId, estimate).blockingFirst();
            rows.add(new DownloadTarget(true, TYPE_PROGRESS, new DownloadEntry(extra.mangaId, extra.sourceId, queued, failed, progress, controller)));
        }
        if (downloaded.isEmpty()) {
            rows.add(new DownloadTarget(true, TYPE_EMPTY, null));
        } else {
            rows.add(new DownloadTarget(true, TYPE_SECTION, downloaded.size()));
            rows.addAll(downloaded);
        }
        mangaTitle = name;
        return rows;
    }

    void showRows(List<Object> rows) {
        chapters.clear();
        for (Object row : rows) {
            if (row instanceof MangaChapter) {
                chapters.add((MangaChapter) row);
            }
        }
        adapter.setItems(rows);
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

    // --- the chapter rows (DownloadDetailListener) ---

    @Override
    public void onChapterClick(View view, MangaChapter chapter) {
        handleTap(this, view);
    }

    @Override
    public boolean onChapterLongClick(View view, MangaChapter chapter) {
        return handleLongTap(this, view);
    }

    @Override
    public void onChapterMore(View view, MangaChapter chapter) {
        handleMore(this, view, chapter);
    }

    // --- the progress card's controller (ChapterDownloadView): its downloads changed ---

    @Override
    public void onChapterDeleted(int chapterId) {
        refresh(this);
    }

    @Override
    public void onChapterDownloaded(int chapterId) {
        refresh(this);
    }

    @Override
    public void onChapterQueued(int chapterId) {
        refresh(this);
    }

    @Override
    public void onChapterRetried(int chapterId) {
        refresh(this);
    }

    @Override
    public void onLoadEnd() {
        refresh(this);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onMangaLoaded(Manga manga, int mangaId, String title) {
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
        List<MangaChapter> chapters = fragment.chapters;
        if (chapters.isEmpty()) {
            return;
        }
        MangaChapter next = chapters.get(0);
        for (MangaChapter chapter : chapters) {
            if (chapter.readPosition != STATE_READ && chapter.readPosition != STATE_DOWNLOADING && chapter.readPosition != STATE_QUEUING
                    && chapter.readPosition != STATE_PAUSED && chapter.readPosition != STATE_FAILED) {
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
            fragment.toolbar.setSubtitle(fragment.getString(R.string.download_d_chapter_download, count));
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
}
