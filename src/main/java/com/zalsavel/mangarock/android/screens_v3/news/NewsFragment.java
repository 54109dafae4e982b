/*
 * Shows the app's announcements and keeps a per-device record of which were read. load zips the
 * announcements from UserDataService with the read keys stored in preferences. mergeNewsLists
 * groups announcements into a header-and-row list. Taps and header actions write to that same
 * preference map through markRead, which is synchronized because each write reads the whole map
 * and stores it back. onAnnouncementResult refreshes one row and the unread count, and
 * onDisplayResult reloads the whole list.
 */
package com.zalsavel.mangarock.android.screens_v3.news;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import zalsavel.AppPreferences;
import zalsavel.BaseSettingsModel;
import zalsavel.Injector;
import zalsavel.ItemClickSupport;
import zalsavel.LinkOpener;
import zalsavel.Logger;
import zalsavel.NewsAdapter;
import zalsavel.NewsAnnouncementModel;
import zalsavel.NewsDisplayConsumer;
import zalsavel.NewsErrorConsumer;
import zalsavel.NewsErrorHandler;
import zalsavel.NewsErrorLogConsumer;
import zalsavel.NewsErrorToastConsumer;
import zalsavel.NewsHeaderModel;
import zalsavel.NewsItemClickListener;
import zalsavel.NewsListConsumer;
import zalsavel.NewsListErrorConsumer;
import zalsavel.NewsListMerger;
import zalsavel.NewsRefreshConsumer;
import zalsavel.NewsSectionConsumer;
import zalsavel.RxComposerHolder;
import zalsavel.UserDataService;

/**
 * News: the app's announcements, the pinned ones first under their own header, then the latest;
 * unread ones stand out until opened. A tap opens the announcement's link and marks it read; a
 * header's action marks its section read. Pull to refresh loads them again.
 */
public class NewsFragment extends BaseFragment implements NewsAdapter.Listener {
    static final Logger log = Logger.builder().tag("NewsFragment").build();
    /** The announcements read on this device: a map from their keys, kept as one preference. */
    static final String KEY_READ = "news-read";

    @Inject
    public UserDataService mAnnouncementRepository;

    SwipeRefreshLayout refreshLayout;
    RecyclerView list;
    TextView emptyView;
    NewsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.instance.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_frag_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.news_refresh);
        list = (RecyclerView) view.findViewById(R.id.news_list);
        emptyView = (TextView) view.findViewById(R.id.news_empty);
        adapter = new NewsAdapter();
        adapter.listener = this;
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Row taps come through this click helper; the adapter's listener, this fragment, gets the
        // header actions.
        new ItemClickSupport(list).onItemClickListener = new NewsItemClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        load();
    }

    /** The announcements with what was read of them, as headers and rows. */
    void load() {
        // The spinner is switched on first so a load started from code, not only by a pull, shows
        // it.
        onLoadingChanged(this, Boolean.TRUE);
        // The read keys are taken from preferences when the zip subscribes. Since that callable
        // emits once, each load yields at most one merged list.
        Flowable.zip(mAnnouncementRepository.getAnnouncements(), Flowable.fromCallable(NewsFragment::readKeys),
                new NewsListMerger(this))
                .compose(this.bindToLifecycle())
                .compose(RxComposerHolder.applyFlowableComposer())
                .subscribe(new NewsListConsumer(this), new NewsErrorHandler(this));
    }

    /** The keys of the announcements read on this device. */
    public static List<String> readKeys() {
        // Only the keys count; the stored values, the times of reading, are not used here. With
        // nothing stored, the default empty map gives no keys.
        return new ArrayList<>(AppPreferences.getMap(KEY_READ, new HashMap<String, String>()).keySet());
    }

    public static String keyOf(NewsAnnouncementModel announcement) {
        // The link names an announcement when it has one; otherwise title and date are joined by a
        // bar. Example: no link, title "Hi" and a date printing as 5 give "Hi|5", and a null title
        // prints as "null". Two linkless announcements with the same title and date share a key,
        // so they are read together.
        return announcement.url != null ? announcement.url : String.valueOf(announcement.title) + "|" + announcement.date;
    }

    /**
     * Pinned announcements under one header, the others under a second; hidden ones are left out,
     * and each is marked read when its key was read.
     */
    public static List<BaseSettingsModel> mergeNewsLists(NewsFragment fragment, List announcements, List readKeys) {
        List<NewsAnnouncementModel> pinned = new ArrayList<>();
        List<NewsAnnouncementModel> latest = new ArrayList<>();
        for (Object item : announcements) {
            NewsAnnouncementModel announcement = (NewsAnnouncementModel) item;
            if (announcement.isHidden) {
                continue;
            }
            // The flag is only ever raised here: an announcement already read stays read, and a
            // stored key also marks it read. The announcement objects are changed in place.
            announcement.isRead = announcement.isRead || readKeys.contains(keyOf(announcement));
            (announcement.isPinned ? pinned : latest).add(announcement);
        }
        List<BaseSettingsModel> rows = new ArrayList<>();
        addSection(rows, fragment.getString(R.string.news_pinned), pinned);
        addSection(rows, fragment.getString(R.string.news_latest), latest);
        return rows;
    }

    /**
     * An empty section is skipped, so no header stands alone.
     */
    private static void addSection(List<BaseSettingsModel> rows, String title, List<NewsAnnouncementModel> announcements) {
        if (announcements.isEmpty()) {
            return;
        }
        NewsHeaderModel header = new NewsHeaderModel();
        header.title = title;
        for (NewsAnnouncementModel announcement : announcements) {
            // |= can only raise the flag, so one unread announcement is enough to mark the header
            // unread.
            header.isUnread |= !announcement.isRead;
        }
        rows.add(header);
        rows.addAll(announcements);
    }

    public static void onNewsListLoaded(NewsFragment fragment, List rows) {
        fragment.adapter.setItems((List<BaseSettingsModel>) rows);
        // Rows can be empty even when announcements exist, for example when all of them are
        // hidden.
        fragment.emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        onLoadingChanged(fragment, Boolean.FALSE);
    }

    public static void onLoadingChanged(NewsFragment fragment, Boolean loading) {
        // A null value counts as not loading.
        fragment.refreshLayout.setRefreshing(loading != null && loading);
    }

    public static void handleNewsError(NewsFragment fragment, Throwable throwable) {
        onLoadingChanged(fragment, Boolean.FALSE);
        onListError(throwable);
        // No toast once the fragment has no context.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), R.string.error_some_thing_wrong_message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void onListError(Throwable throwable) {
        log.e(throwable, "load announcements");
    }

    /** A tap on an announcement opens its link and marks it read. */
    public static void onNewsItemClick(NewsFragment fragment, RecyclerView recyclerView, int position, View view) {
        Object item = fragment.adapter.getItem(position);
        // Headers and any other row that is not an announcement are ignored.
        if (!(item instanceof NewsAnnouncementModel)) {
            return;
        }
        final NewsAnnouncementModel announcement = (NewsAnnouncementModel) item;
        if (announcement.url != null) {
            // Without a link nothing opens, but the announcement is still marked read.
            LinkOpener.openLink(fragment.getContext(), announcement.url, null);
        }
        // The preference write runs in an Observable rather than in the click itself; the position
        // travels along so that row can be redrawn.
        Observable.fromCallable(() -> markRead(announcement))
                .compose(fragment.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new NewsSectionConsumer(fragment, announcement, position), NewsErrorConsumer.INSTANCE);
    }

    /**
     * Synchronized on the class because each call reads the whole map, adds one key and writes it
     * all back; two unsynchronized calls could each drop the other's key. The value is the current
     * time in milliseconds, and the result is always TRUE.
     */
    static synchronized Boolean markRead(NewsAnnouncementModel announcement) {
        Map<String, String> read = AppPreferences.getMap(KEY_READ, new HashMap<String, String>());
        read.put(keyOf(announcement), String.valueOf(System.currentTimeMillis()));
        AppPreferences.putObject(KEY_READ, read);
        return Boolean.TRUE;
    }

    public static void onAnnouncementResult(NewsFragment fragment, NewsAnnouncementModel announcement, int position, Boolean read) {
        // A null result counts as not read.
        announcement.isRead = read != null && read;
        fragment.adapter.notifyItemChanged(position);
        // The unread count of the home screen's badge follows.
        fragment.mAnnouncementRepository.getUnreadCount()
                .map(count -> count == 0)
                .compose(fragment.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applyFlowableComposer())
                .subscribe(NewsRefreshConsumer.INSTANCE, NewsErrorLogConsumer.INSTANCE);
    }

    /** A header's action: every announcement of its section is marked read. */
    @Override
    public void onHeaderAction(NewsHeaderModel header) {
        final List<NewsAnnouncementModel> section = new ArrayList<>();
        List<BaseSettingsModel> rows = adapter.getItems();
        // Collects the announcements right after the header, up to the next row that is not an
        // announcement (the next header or the end). Example: rows [H1, A, B, H2, C] with header
        // H1 give A and B.
        for (int i = rows.indexOf(header) + 1; i < rows.size() && rows.get(i) instanceof NewsAnnouncementModel; i++) {
            section.add((NewsAnnouncementModel) rows.get(i));
        }
        // The section was copied above, so the marking does not depend on the adapter's rows
        // changing meanwhile; each markRead call takes the class lock on its own.
        Observable.fromCallable(() -> {
            for (NewsAnnouncementModel announcement : section) {
                markRead(announcement);
            }
            return Boolean.TRUE;
        })
                .compose(this.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new NewsDisplayConsumer(this), NewsErrorToastConsumer.INSTANCE);
    }

    /** The section was marked read: the list is shown again. */
    public static void onDisplayResult(NewsFragment fragment, Boolean done) {
        // Only a true result reloads; null or false leaves the list as it is.
        if (done != null && done) {
            fragment.load();
        }
    }

    public static void onRefreshResult(Boolean allRead) {
        log.d("all announcements read: %s", allRead);
    }

    public static void onNewsError(Throwable throwable) {
        log.e(throwable, "mark announcement read");
    }

    public static void logNewsError(Throwable throwable) {
        log.e(throwable, "news");
    }

    public static void showNewsError(Throwable throwable) {
        log.e(throwable, "mark section read");
    }
}
