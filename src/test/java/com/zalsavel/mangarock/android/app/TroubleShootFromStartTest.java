package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.server.ReplacementServer;
import com.zalsavel.mangarock.server.TroubleShootPage;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zalsavel.ChapterPage;
import zalsavel.ErrorPage;
import zalsavel.TroubleShootResult;
import zalsavel.Workspace;

/**
 * From the program's start: a chapter the source cannot serve shows its error page with a retry and
 * the troubleshooter's bar, whose troubleshooter reports its result back; and covers fetched once
 * from the server, then kept in the thumbnail cache.
 */
@RunWith(RobolectricTestRunner.class)
// the thumbnail cache keeps the files directory of the first app it serves in the process
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(application = App.class, shadows = TroubleShootFromStartTest.PageWebView.class)
public class TroubleShootFromStartTest {
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FromStart.reset();
    }

    /** Robolectric's WebView runs no JavaScript: the source page stand-in answers, one by one. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        static final List<Runnable> answers = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            String answer = new TroubleShootPage(getLastLoadedUrl(), 3).answer(script);
            answers.add(() -> {
                if (callback != null) {
                    callback.onReceiveValue(answer);
                }
            });
        }
    }

    /** The page loaded last finishes loading in the troubleshooter's WebView. */
    private static void finishPage(TroubleShooterActivity activity) {
        WebView web = activity.mWebView;
        ((TroubleShooterActivity$1) shadowOf(web).getWebViewClient()).onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        while (!PageWebView.answers.isEmpty()) {
            PageWebView.answers.remove(0).run();
            ShadowLooper.idleMainLooper();
        }
    }

    private static boolean pagesShown(ViewerActivity reader, int chapterId) {
        return reader.reader.getPages().stream().anyMatch(p -> p instanceof ChapterPage
                && p.chapter.id == chapterId && ((ChapterPage) p).status == 3);
    }

    @Test
    public void theSourceFailingAChapterItIsRetriedAndTheTroubleshooterReportsBack() throws Exception {
        Activity page = TitleScreenFromStartTest.openTitle();
        TitleScreenFromStartTest.chapterRow(page).performClick();
        Intent open = FromStart.nextStarted(page);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int chapterId = open.getIntExtra("viewer-chapter-id", -1);
        // the source lost the chapter's pages
        JsonObject chapter = ReplacementServer.ensureStarted().chapter(chapterId);
        int pageCount = chapter.get("pages").getAsInt();
        chapter.addProperty("pages", 0);
        ViewerActivity reader = (ViewerActivity) FromStart.launch(open);
        View bar = reader.findViewById(R.id.viewer_new_trouble_shoot);
        FromStart.waitFor(() -> reader.reader != null && bar.getVisibility() == View.VISIBLE
                && reader.reader.getPages().stream().anyMatch(p -> p instanceof ErrorPage && p.chapter.id == chapterId));

        // the bar's button opens the troubleshooter for the reader's source
        TitleScreenFromStartTest.find(bar, Button.class).performClick();
        Intent troubleShoot = FromStart.nextStarted(reader);
        assertEquals(TroubleShooterActivity.class.getName(), troubleShoot.getComponent().getClassName());
        assertEquals(reader.presenter.mReaderInfo.source.getId(), troubleShoot.getIntExtra(TroubleShooterActivity.EXTRA_SOURCE_ID, -1));

        // the source has the pages again: the error page's retry loads the chapter
        chapter.addProperty("pages", pageCount);
        FromStart.waitFor(() -> TitleScreenFromStartTest.find(reader.getWindow().getDecorView(), ErrorView.class) != null);
        ErrorView error = TitleScreenFromStartTest.find(reader.getWindow().getDecorView(), ErrorView.class);
        TitleScreenFromStartTest.find(error, Button.class).performClick();
        FromStart.waitFor(() -> pagesShown(reader, chapterId));

        // the troubleshooter: its script from the server, the title's page, a chapter the user
        // opens on it, the chapter's pages; the result goes back to the reader
        TroubleShooterActivity shooter = (TroubleShooterActivity) FromStart.launch(troubleShoot);
        FromStart.waitFor(() -> TroubleShooterActivity.getStep(shooter) == TroubleShooterActivity.Step.LOADING_MANGA);
        finishPage(shooter);
        shooter.mWebView.loadUrl("https://source.test/title/1/chapter/12");
        finishPage(shooter);
        assertEquals(TroubleShooterActivity.Step.CONFIRM_CHAPTER, TroubleShooterActivity.getStep(shooter));
        shooter.findViewById(R.id.trouble_shoot_confirm).performClick();
        for (int i = 0; i < 5 && TroubleShooterActivity.getStep(shooter) != TroubleShooterActivity.Step.SUBMIT; i++) {
            finishPage(shooter);
        }
        int shown = ShadowDialog.getShownDialogs().size();
        shooter.findViewById(R.id.trouble_shoot_submit).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getShownDialogs().get(shown)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(shooter).getResultCode());
        Intent result = shadowOf(shooter).getResultIntent();
        TroubleShootResult report = (TroubleShootResult) result.getSerializableExtra(TroubleShooterActivity.EXTRA_RESULT);
        assertTrue(report.ok);
        assertEquals("Chapter 12", report.chapterName);
        shadowOf(reader).receiveResult(troubleShoot, Activity.RESULT_OK, result);
        FromStart.waitFor(() -> pagesShown(reader, chapterId));
    }

    @Test
    public void aCoverIsFetchedOnceFromTheServerThenServedFromTheCache() throws Exception {
        Activity home = FromStart.home();
        // the For You feed shows the popular titles' covers: the first title's cover is fetched
        File cover = new File(RuntimeEnvironment.getApplication().getFilesDir(), "thumbs/71/1001");
        File index = new File(cover.getPath() + ".i");
        FromStart.waitFor(() -> index.exists() && cover.length() > 0);
        long written = cover.lastModified();

        // the home screen shown again takes the cover from the cache
        Activity again = FromStart.launch(new Intent(home, home.getClass()));
        FromStart.waitFor(() -> TitleScreenFromStartTest.find(again.getWindow().getDecorView(),
                com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem.class) != null);
        assertEquals(cover.getAbsolutePath(), Workspace.getInstance().accountSettings.formatRange(71, 1001));
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(written, cover.lastModified());
        assertTrue(!new File(cover.getPath() + ".tmp").exists());
    }
}
