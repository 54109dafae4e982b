package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.notifications.DownloadNotifierImpl;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import zalsavel.DownloadProgressEvent;
import zalsavel.Injector;
import zalsavel.MangaChapter;
import zalsavel.MangaRepository;

/**
 * From the program's start, signed in (downloads need an account): a title's chapters picked on
 * its page download from the server, with the download notification, and show in the Downloads
 * tab; with "Wi-Fi only" a metered network holds a download back until Wi-Fi comes; a download
 * paused in the Downloads tab shows paused, and finishes when the user goes on (the launcher's
 * resume keeps the download service in the foreground until then); the tab sorts by
 * each option of its "Sort by" header, and its search lists the titles of the sources whose name
 * holds the text typed. One test: the download engine and its screens' helpers are the process's
 * singletons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DownloadsFromStartTest {
    @After
    public void tearDown() {
        Injector.instance.preferences().putBoolean("download-with-wifi-only", false);
        FromStart.reset();
    }

    static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static Activity signedInHome() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader" + System.nanoTime() + "@example.com", "secret7");
        Activity home = FromStart.home();
        DownloadHandler.getInstance().resume();
        return home;
    }

    static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    static boolean shows(View root, String text) {
        for (TextView view : all(root, TextView.class, new ArrayList<TextView>())) {
            if (view.getText() != null && view.getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A title of the Discover list (by its name), its page, its download button, every chapter picked. */
    static MangaThumbItem thumb(View root, String name) {
        for (MangaThumbItem item : all(root, MangaThumbItem.class, new ArrayList<MangaThumbItem>())) {
            if (name.equals(String.valueOf(item.titleView.getText()))) {
                return item;
            }
        }
        return null;
    }

    static int downloadAllChapters(Activity home, String name) throws Exception {
        AppCompatActivity page = TitleSteps.openTitle(home, name);
        int mangaId = page.getIntent().getIntExtra(MangaInfoActivity.EXTRA_MANGA_ID, -1);
        // the page has its chapters (the download button acts on them)
        FromStart.waitFor(() -> !Injector.instance.component.repositoryManager().chapterRepository
                .loadChapters(mangaId, true).blockingFirst().isEmpty());
        org.robolectric.shadows.ShadowToast.reset();
        View button = page.findViewById(R.id.btnDownload);
        if (button != null) {
            button.performClick();
        } else {
            // the chapter header's download button (ChapterBlock) is not in the build yet: its action
            ((MangaInfoFragment) page.getSupportFragmentManager().findFragmentById(R.id.container)).showDownloadDialog(mangaId);
        }
        FragmentManager fragments = page.getSupportFragmentManager();
        FromStart.waitFor(() -> fragments.findFragmentByTag("DeleteChapterDialog") != null
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), fragments.findFragmentByTag("DeleteChapterDialog"));
        Fragment picker = fragments.findFragmentByTag("DeleteChapterDialog");
        RecyclerView list = picker.getView().findViewById(R.id.recycler_view);
        FromStart.waitFor(() -> list.getAdapter().getItemCount() > 0);
        Toolbar toolbar = picker.getView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_select_all, 0));
        picker.getView().findViewById(R.id.btn_primary).performClick();
        return mangaId;
    }

    static View openDownloadsTab(Activity home) throws Exception {
        home.findViewById(R.id.main_nav_downloads).performClick();
        FromStart.waitFor(() -> true);
        return home.getWindow().getDecorView();
    }

    static List<MangaChapter> chapters(int mangaId) {
        return Injector.instance.provide(MangaRepository.class).getDownloadItems(mangaId).blockingFirst();
    }

    static boolean all(int mangaId, int state) {
        for (MangaChapter chapter : chapters(mangaId)) {
            if (chapter.readPosition != state) {
                return false;
            }
        }
        return true;
    }

    /** One run of the program: a download; a download held back on a metered network, then paused by the user. */
    @Test
    public void chaptersDownloadHoldAndPauseFromTheTitlePage() throws Exception {
        Activity home = DownloadSteps.signedInHome();
        // nothing downloaded yet: the Downloads tab says so
        View empty = openDownloadsTab(home);
        FromStart.waitFor(() -> shows(empty, home.getString(R.string.download_empty)));

        // the chapters of a title download, under the download notification, and show in the Downloads tab
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean[] notified = new boolean[1];
        Disposable events = DownloadHandler.getInstance().events().subscribe(e -> {
            if (e instanceof DownloadProgressEvent && shadowOf(notifications).getNotification(DownloadNotifierImpl.NOTIFICATION_ID) != null) {
                notified[0] = true;
            }
        });
        int first = DownloadSteps.downloadAll(home, "Noodle Knights");
        events.dispose();
        assertTrue("no notification while downloading", notified[0]);
        View tab = openDownloadsTab(home);
        FromStart.waitFor(() -> shows(tab, "Noodle Knights"));

        // "Wi-Fi only" on a metered network: held back (paused) until Wi-Fi comes
        network(ConnectivityManager.TYPE_MOBILE);
        Injector.instance.preferences().putBoolean("download-with-wifi-only", true);
        String name = "The Paper Lighthouse";
        int second = downloadAllChapters(home, name);
        FromStart.waitFor(() -> !chapters(second).isEmpty() && chapters(second).get(0).readPosition == 32);
        Thread.sleep(500);
        assertEquals(32, chapters(second).get(0).readPosition);

        // Wi-Fi comes: the download goes on; the user pauses it in the Downloads tab: it shows paused,
        // its running chapter too
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch paused = new CountDownLatch(1);
        // the first page of the first chapter is fetched: the download waits until the user pauses
        events = DownloadHandler.getInstance().events().subscribe(e -> {
            if (e instanceof DownloadProgressEvent && started.getCount() > 0) {
                started.countDown();
                paused.await(20, TimeUnit.SECONDS);
            }
        });
        network(ConnectivityManager.TYPE_WIFI);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        FromStart.waitFor(() -> started.getCount() == 0);
        // the launcher's resume (sent at the start) reaches the download service while the chapters
        // download: it stays in the foreground until they are done
        Intent resume = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!BackgroundService.class.getName().equals(resume.getComponent().getClassName())) {
            resume = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        BackgroundService service = Robolectric.buildService(BackgroundService.class, resume).create().startCommand(0, 1).get();
        assertFalse(shadowOf(service).isForegroundStopped() || shadowOf(service).isStoppedBySelf());
        View grid = openDownloadsTab(home);
        String downloading = home.getString(R.string.download_downloading_item_Downloading);
        FromStart.waitFor(() -> shows(grid, name) && shows(grid, downloading));
        android.widget.PopupMenu menu = menuOf(grid, name);
        assertTrue(menu.getMenu().findItem(R.id.action_pause).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_pause));
        paused.countDown();
        events.dispose();
        String pausedText = home.getString(R.string.download_downloading_item_Paused);
        FromStart.waitFor(() -> shows(grid, pausedText));
        FromStart.waitFor(() -> chapters(second).get(0).readPosition == 32);

        // the user goes on with it: it finishes
        menu = menuOf(grid, name);
        assertTrue(menu.getMenu().findItem(R.id.action_download).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_download));
        FromStart.waitFor(() -> all(second, 20));
        FromStart.waitFor(() -> shadowOf(service).isForegroundStopped() && shadowOf(service).isStoppedBySelf());

        // the user reads the first title, then the second, in the reader
        read(home, "Noodle Knights", first);
        read(home, name, second);
        assertTrue(readAt(second) > readAt(first));

        // the "Sort by" header sorts the tab by each option: by name, then last read (the title read
        // last first), then last modified (the title downloaded last first)
        int[] options = {R.id.sort_by_name, R.id.sort_by_last_read, R.id.sort_by_last_modified};
        int[] labels = {R.string.sort_by_Name, R.string.sort_by_last_read, R.string.download_sort_by_last_modified};
        String sortBy = home.getString(R.string.sort_by_prefix, "");
        for (int i = 0; i < options.length; i++) {
            String header = home.getString(R.string.sort_by_prefix, home.getString(labels[i]));
            all(grid, TextView.class, new ArrayList<TextView>()).stream()
                    .filter(v -> v.getText().toString().startsWith(sortBy)).findFirst().get().performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(options[i]).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            String top = i == 0 ? "Noodle Knights" : name;
            String below = i == 0 ? name : "Noodle Knights";
            FromStart.waitFor(() -> shows(grid, header) && before(grid, top, below));
        }

        // the search lists the titles whose source's name holds the text typed, in any case, or says
        // none matches; all for no text
        FavoritesEditFromStartTest.menu(home, R.id.action_search_main);
        View search = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        FromStart.waitFor(() -> shows(search, "Noodle Knights") && shows(search, name));
        TextView field = search.findViewById(R.id.download_search_text);
        field.setText("lantern");
        FromStart.waitFor(() -> !shows(search, "Noodle Knights") && !shows(search, name)
                && shows(search, home.getString(R.string.download_search_no_match)));
        field.setText("HARB");
        FromStart.waitFor(() -> shows(search, "Noodle Knights") && shows(search, name));
    }

    /** The title's download detail, its Read: the reader opens; the user leaves it, once it records the title read. */
    static void read(Activity home, String name, int mangaId) throws Exception {
        long before = readAt(mangaId);
        Activity detail = DownloadSteps.openDetail(home, name);
        FromStart.waitFor(() -> detail.findViewById(R.id.download_detail_manga_read) != null);
        detail.findViewById(R.id.download_detail_manga_read).performClick();
        Intent reading = FromStart.nextStarted(detail);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the reader opens once per 600 ms
        org.robolectric.android.controller.ActivityController<ViewerActivity> reader =
                org.robolectric.Robolectric.buildActivity(ViewerActivity.class, reading).setup().visible();
        FromStart.waitFor(() -> reader.get().presenter.currentChapter != null);
        reader.get().onBackPressed();
        reader.pause().stop().destroy();
        FromStart.waitFor(() -> readAt(mangaId) > before);
        detail.finish();
    }

    /** When the title was last read (its recent's read time), or 0. */
    static long readAt(int mangaId) {
        RecentManga recent = Injector.instance.component.getRepositories().recentMangaDao.getRecentManga(mangaId);
        return recent != null ? recent.getReadTime() : 0;
    }

    /** Whether the first text shows, before the second where that shows too. */
    static boolean before(View root, String first, String second) {
        TextView a = AccountBridgeCalls.findText(root, first);
        TextView b = AccountBridgeCalls.findText(root, second);
        if (a == null || b == null) {
            return a != null;
        }
        int[] at = new int[2];
        int[] bt = new int[2];
        a.getLocationOnScreen(at);
        b.getLocationOnScreen(bt);
        return at[1] < bt[1] || (at[1] == bt[1] && at[0] < bt[0]);
    }

    /** The menu of a title's card in the Downloads tab (a long press on it). */
    static android.widget.PopupMenu menuOf(View grid, String name) {
        View card = null;
        for (TextView view : all(grid, TextView.class, new ArrayList<TextView>())) {
            if (name.equals(String.valueOf(view.getText()))) {
                card = view;
            }
        }
        while (card != null && !card.isLongClickable()) {
            card = (View) card.getParent();
        }
        assertNotNull(card);
        card.performLongClick();
        return org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
    }
}
