package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.CatalogItem;
import zalsavel.ChapterSelectionItem;
import zalsavel.ChapterListPresenter;
import zalsavel.DownloadTarget;
import zalsavel.MangaGroupHolder;
import zalsavel.MangaGroupItem;

/**
 * From the program's start: the chapter list opened from a title's page is sectioned by its
 * presenter, with a "select all" row on top that picks every chapter; a list of 35 chapters gets a
 * header over each block of ten, labelled down from the newest in the default (descending) order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChapterListSectionsFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void theChapterListIsSectionedAndSelectAllPicksEveryChapter() throws Exception {
        Activity page = TitleSteps.openTitleWithChapters();
        RecyclerView rows = TitleSteps.openChapterList(page).findViewById(R.id.recycler_view);
        FromStart.waitFor(() -> rows.getAdapter().getItemCount() > 1 && rows.findViewHolderForAdapterPosition(0) != null);

        // the top row is "select all": a tap checks every chapter row
        View selectAll = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(page.getString(R.string.chapter_selection_select_all), ((TextView) selectAll).getText().toString());
        selectAll.performClick();
        FromStart.waitFor(() -> true);
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            CheckBox check = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.check);
            assertTrue(check.isChecked());
        }

        // 35 chapters: blocks of 10, 10, 10 and 5 under headers labelled 35, 25, 15 and 5
        List<ChapterSelectionItem> chapters = new ArrayList<>();
        for (int i = 0; i < 35; i++) {
            chapters.add(new ChapterSelectionItem(1, i, false, false, "c" + i, false));
        }
        ChapterListPresenter presenter = new ChapterListPresenter(null);
        List<MangaGroupItem> groups = Collections.<MangaGroupItem>singletonList(new MangaGroupHolder<>(chapters));
        List<DownloadTarget> headers = presenter.loadHeaders(groups).blockingFirst();
        List<String> labels = new ArrayList<>();
        for (DownloadTarget header : headers) {
            labels.add(header.title + "/" + header.count);
        }
        assertEquals("[35/10, 25/10, 15/10, 5/5]", labels.toString());
        List<CatalogItem> shown = presenter.buildList(groups, headers).blockingFirst().toItems();
        assertEquals(1 + 4 + 35, shown.size());
        assertEquals(5, ((DownloadTarget) shown.get(0).data).type);
        assertEquals("35", ((DownloadTarget) shown.get(1).data).title);
        assertEquals(chapters.get(10), shown.get(13).data);
    }
}
