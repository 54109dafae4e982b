package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeLinkHandlerBridge;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * From the program's start: the internal link rofmrdef://mangaInfoOrViewer opens a title's page (handed to the app
 * by the system) or the reader (chapter id given, from the JS side).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MangaInfoLinkFromStartTest {
    @After
    public void tearDown() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        FromStart.reset();
    }

    /** The link as the system hands it to the app: a view intent for the launcher. */
    private static Intent follow(Activity home, String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        FromStart.launch(view);
        Intent next = FromStart.nextStarted(home);
        // the launcher brings the home screen back to the front, which then opens the link
        while (next != null && next.getComponent().getClassName().equals(home.getClass().getName())) {
            next = FromStart.nextStarted(home);
        }
        assertNotNull(next);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next;
    }

    @Test
    public void theLinkOpensTheTitlePageOrTheReader() throws Exception {
        Activity home = FromStart.home();
        Intent page = follow(home, "rofmrdef://mangaInfoOrViewer?mid=1002&cid=0");
        assertEquals(MangaInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1002, page.getIntExtra(MangaInfoActivity.EXTRA_MANGA_ID, -1));
        Activity shown = FromStart.launch(page);
        FromStart.waitFor(() -> TitleScreenFromStartTest.fragment(shown).viewModel.currentManga != null
                && TitleScreenFromStartTest.fragment(shown).viewModel.currentManga.getId() == 1002);
        FromStart.backTo(home); // back from the title page, the link opens it again
        assertEquals(MangaInfoActivity.class.getName(),
                follow(home, "rofmrdef://mangaInfoOrViewer?mid=1002&cid=0").getComponent().getClassName());
        // a link without a chapter id opens the title's page too
        assertEquals(MangaInfoActivity.class.getName(),
                follow(home, "rofmrdef://mangaInfoOrViewer?mid=1002").getComponent().getClassName());

        ViewerActivity viewer = openReader(home, "rofmrdef://mangaInfoOrViewer?mid=1002&cid=100202");
        FromStart.waitFor(() -> viewer.presenter.currentChapter != null && viewer.presenter.currentChapter.id == 100202);
    }

    /** The JS side opens the reader's link through the link bridge, the home screen showing: the reader. */
    static ViewerActivity openReader(Activity home, String link) throws Exception {
        AccountBridgeCalls.invoke(AccountBridgeCalls.hostShowing(home).getNativeModule(NativeLinkHandlerBridge.class),
                "openURL", "u1", link);
        Intent reader = FromStart.nextStarted(home);
        assertEquals(ViewerActivity.class.getName(), reader.getComponent().getClassName());
        return (ViewerActivity) FromStart.launch(reader);
    }
}
