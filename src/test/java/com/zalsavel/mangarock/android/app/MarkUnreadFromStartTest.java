package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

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

    private static View findShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findShown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pickedChaptersOfAReadTitleAreMarkedUnread() throws Exception {
        Activity page = TitleScreenFromStartTest.openTitle();
        FromStart.waitFor(() -> TitleScreenFromStartTest.fragment(page).viewModel.currentManga != null);
        int shown = TitleScreenFromStartTest.fragment(page).viewModel.currentManga.getId();
        TitleScreenFromStartTest.chapterRow(page);
        MangaChapterStore store = Injector.instance.component.repositoryManager().chapterRepository;
        List<MangaChapter> all = store.loadChapters(shown, true).blockingFirst();
        List<Integer> ids = new ArrayList<>();
        for (MangaChapter chapter : all) {
            ids.add(chapter.getId());
        }
        store.setChaptersRead(shown, ids, true).blockingFirst(); // the user has read the title

        // the chapter block's menu: "mark as" opens the chapter list
        RecyclerView pageList = page.findViewById(R.id.recycler_view);
        View[] more = new View[1];
        FromStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            more[0] = findShown(pageList, R.id.btnMore);
            if (more[0] == null && pageList.canScrollVertically(1)) {
                pageList.scrollBy(0, 300);
            } else if (more[0] == null) {
                pageList.scrollToPosition(0);
            }
            return more[0] != null;
        });
        more[0].performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.action_mark_as, 0);
        FragmentManager fragments = TitleScreenFromStartTest.fragment(page).getChildFragmentManager();
        FromStart.waitFor(() -> fragments.findFragmentByTag("mark-as-read-chapters") != null
                && fragments.findFragmentByTag("mark-as-read-chapters").getView() != null);
        View chapters = fragments.findFragmentByTag("mark-as-read-chapters").getView();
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
        FromStart.waitFor(() -> fragments.findFragmentByTag("mark-as-read-chapters") == null);
        for (MangaChapter chapter : all) {
            assertEquals(chapter.getTitle(), !picked.contains(chapter.getTitle()), store.isChapterRead(chapter.getId()));
        }
    }
}
