package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;
import com.zalsavel.mangarock.server.TroubleShootPage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The troubleshooter, driven through its WebView: Robolectric runs no JavaScript, so every
 * evaluateJavascript is answered by TroubleShootPage, the plain stand-in of the source page that
 * is loaded; each loaded url is finished through the activity's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TroubleShooterFlowTest.PageWebView.class)
public class TroubleShooterFlowTest {
    /** Queues the script answers, so they arrive one after another as a real WebView gives them. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        static final List<Runnable> answers = new ArrayList<>();
        static int pageCount = 3;

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            final String answer = new TroubleShootPage(getLastLoadedUrl(), pageCount).answer(script);
            final ValueCallback<String> target = callback;
            answers.add(() -> {
                if (target != null) {
                    target.onReceiveValue(answer);
                }
            });
        }
    }

    private static void finishPage(TroubleShooterActivity activity) {
        WebView web = activity.mWebView;
        TroubleShooterActivity$1 client = (TroubleShooterActivity$1) shadowOf(web).getWebViewClient();
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        while (!PageWebView.answers.isEmpty()) {
            PageWebView.answers.remove(0).run();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void reportsTheChapterPagesFoundOnTheSourcePages() throws Exception {
        TestGraph.buildApp().provide(MangaRockApi.class); // starts the server replacement
        Intent intent = TroubleShooterActivity.newIntent(RuntimeEnvironment.getApplication(), 7, "Source",
                "https://source.test/title/1", "https://source.test/title/1/chapter/12");
        TroubleShooterActivity activity = Robolectric.buildActivity(TroubleShooterActivity.class, intent).setup().get();
        // the script download runs on io and its answer comes back on the main looper; the server
        // replacement serves no script, so the script is handed over as the server would serve it
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        TroubleShooterActivity.onLoaded(activity, TroubleShootPage.SCRIPT); // script as served
        finishPage(activity); // title page, then the chapter the reader named opens
        finishPage(activity); // chapter page: its name is picked
        assertEquals(TroubleShooterActivity.Step.CONFIRM_CHAPTER, TroubleShooterActivity.getStep(activity));
        activity.findViewById(com.zalsavel.mangarock.android.app.R.id.trouble_shoot_confirm).performClick();
        for (int page = 0; page <= PageWebView.pageCount && TroubleShooterActivity.getStep(activity)
                != TroubleShooterActivity.Step.SUBMIT; page++) {
            finishPage(activity);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(TroubleShooterActivity.Step.SUBMIT, TroubleShooterActivity.getStep(activity));
        TroubleShootData.Chapter chapter = TroubleShooterActivity.getChapterData(activity).chapters.get(0);
        assertEquals(3, chapter.pages.size());
        assertEquals(3, chapter.images.size());
        assertTrue(TroubleShooterActivity.getSourceSettings(activity).customHeaders.containsKey("Referer"));

        int shown = ShadowDialog.getShownDialogs().size();
        activity.findViewById(com.zalsavel.mangarock.android.app.R.id.trouble_shoot_submit).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getShownDialogs().get(shown);
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands the click over through the main looper
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TroubleShootResult result = (TroubleShootResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra(TroubleShooterActivity.EXTRA_RESULT);
        assertTrue(result.ok);
        assertEquals("Chapter 12", result.chapterName);
    }
}
