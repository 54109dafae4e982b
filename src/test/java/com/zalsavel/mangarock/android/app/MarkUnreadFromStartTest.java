package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.Injector;
import zalsavel.MangaChapterStore;

/**
 * From the program's start: on the page of a title the user has read, the chapter list opened
 * from the chapter block's menu marks the chapters picked one by one (row taps) unread; the other
 * chapters stay read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MarkUnreadFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void pickedChaptersOfAReadTitleAreMarkedUnread() throws Exception {
        Activity page = TitleSteps.openTitleWithChapters();
        int shown = TitleScreenFromStartTest.fragment(page).viewModel.currentManga.getId();
        MangaChapterStore store = Injector.instance.component.repositoryManager().chapterRepository;
        List<MangaChapter> all = store.loadChapters(shown, true).blockingFirst();
        List<Integer> ids = new ArrayList<>();
        for (MangaChapter chapter : all) {
            ids.add(chapter.getId());
        }
        store.setChaptersRead(shown, ids, true).blockingFirst(); // the user has read the title

        // the chapter block's menu: "mark as" opens the chapter list
        View chapters = TitleSteps.openChapterList(page);
        RecyclerView rows = chapters.findViewById(R.id.recycler_view);
        FromStart.waitFor(() -> rows.getAdapter().getItemCount() > 3 && rows.findViewHolderForAdapterPosition(3) != null);

        // two chapters picked by tapping their rows, then "mark unread"
        List<String> picked = new ArrayList<>();
        for (int i = 1; picked.size() < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            ChapterListItem chapter = row.findViewById(R.id.chapter_list_item);
            if (chapter != null) {
                row.performClick();
                picked.add(chapter.textView.getText().toString());
            }
        }
        chapters.findViewById(R.id.btn_secondary).performClick();
        FromStart.waitFor(() -> TitleSteps.chapterList(page) == null);
        for (MangaChapter chapter : all) {
            assertEquals(chapter.getTitle(), !picked.contains(chapter.getTitle()), store.isChapterRead(chapter.getId()));
        }
    }
}
