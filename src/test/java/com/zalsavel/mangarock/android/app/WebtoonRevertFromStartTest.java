package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** From the program's start: the reader set up as a webtoon pages on, offers to take it back, and does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WebtoonRevertFromStartTest {
    @After
    public void tearDown() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        FromStart.reset();
    }

    @Test
    public void webtoonFoundThenRevertedGoesBackToThePlainReader() throws Exception {
        Activity home = FromStart.home();
        // the reader opened through the app's internal link, from the JS side
        ViewerActivity reader = MangaInfoLinkFromStartTest.openReader(home, "rofmrdef://mangaInfoOrViewer?mid=1002&cid=100202");
        FromStart.waitFor(() -> reader.reader != null && reader.presenter.currentChapter != null);
        assertFalse(reader.reader instanceof WebtoonReader);

        // what the page measure does once it finds the title a webtoon: the flag saved, the reader set up anew
        reader.presenter.mSettingsRepository.setSpecificDataFlag(1002, true).blockingFirst();
        reader.presenter.loadReader(true);
        FromStart.waitFor(() -> reader.reader instanceof WebtoonReader && ShadowDialog.getLatestDialog() != null);
        // the webtoon reader of this right-to-left title pages on: the next arrow moves from the page it shows
        FromStart.waitFor(() -> reader.getCurrentPage() >= 0);
        assertFalse(reader.presenter.mReaderInfo.leftToRight);
        int at = reader.getCurrentPage();
        reader.findViewById(R.id.photopage_bottom_control_next).performClick();
        FromStart.waitFor(() -> reader.getCurrentPage() == at + 1);
        // the chapter's progress bar rests above the bottom bar, and drops onto the ad bar (or the
        // screen's bottom without one) when a tap hides the bars
        View pages = reader.findViewById(R.id.viewer_container);
        View progress = reader.findViewById(R.id.viewer_webtoon_bar);
        View ads = reader.findViewById(R.id.viewer_bottom_ads);
        if (!reader.mBarManager.isChromeShown()) {
            reader.onReaderTap(pages.getWidth() / 2f, pages.getWidth());
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FromStart.waitFor(() -> reader.mBarManager.isChromeShown() && !progress.isLayoutRequested());
        assertTrue(progress.getBottom() <= reader.findViewById(R.id.viewer_bottom_bar).getTop());
        reader.onReaderTap(pages.getWidth() / 2f, pages.getWidth());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FromStart.waitFor(() -> !reader.mBarManager.isChromeShown() && !progress.isLayoutRequested());
        int floor = ads.getVisibility() == View.GONE ? ((View) progress.getParent()).getHeight() : ads.getTop();
        assertEquals(floor, progress.getBottom() + (int) progress.getTranslationY());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        FromStart.waitFor(() -> !(reader.reader instanceof WebtoonReader));
        assertEquals(0, (int) reader.presenter.mSettingsRepository.fetchCount(1002).blockingFirst());
    }
}
