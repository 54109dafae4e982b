/*
 * Robolectric tests that drive the app from its start: open the home screen, tap the first title
 * thumbnail shown, launch the intent that tap started, and check the title page's header,
 * description, chapter rows and favorite menu. The static helpers (view search, text search,
 * fragment lookup, chapter-row scrolling) are shared with the other title tests. Every
 * asynchronous result is polled through FromStart.waitFor, and FromStart.reset runs after each
 * test.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import zalsavel.Injector;

/** From the program's start: a title tapped in the Discover tab's list opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TitleScreenFromStartTest {
    @After
    public void tearDown() {
        // Runs after each test, pass or fail, so state left by one test's launch is reset before
        // the next one opens home again.
        FromStart.reset();
    }

    /** The first shown view of the type under the given view, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first and pre-order: the view itself is checked before its children, so a shown
        // ancestor of the type wins over any descendant. A hidden match is skipped, but its
        // children are still searched.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown TextView under the view has the text. */
    static boolean showsText(View view, String text) {
        // The match is exact after toString, so styled text still matches, while partial or
        // differently cased text does not.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Home, then a tap on the first title of the Discover tab's All manga list: the title's page. */
    static Activity openTitle() throws Exception {
        return openTitle(FromStart.home());
    }

    static Activity openTitle(Activity home) throws Exception {
        View root = home.getWindow().getDecorView();
        // The list fills asynchronously, so this waits for a thumbnail. find is then called again
        // because the lambda's result is not kept.
        FromStart.waitFor(() -> find(root, MangaThumbItem.class) != null);
        find(root, MangaThumbItem.class).performClick();
        Intent intent = FromStart.nextStarted(home);
        assertNotNull(intent);
        // The component is checked before launching, so a tap that leads elsewhere fails here
        // rather than in a later cast in fragment.
        assertEquals(MangaInfoActivity.class.getName(), intent.getComponent().getClassName());
        return FromStart.launch(intent);
    }

    static MangaInfoFragment fragment(Activity page) {
        // Assumes the page is a FragmentActivity holding a MangaInfoFragment in R.id.container;
        // otherwise the casts throw ClassCastException.
        return (MangaInfoFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The page's list scrolled to its last chapter row (the first chapter), once the chapters are shown. */
    static View chapterRow(Activity page) throws Exception {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // lastChapterRow returns -1 until a chapter model exists, so this waits for the chapters
        // to load before taking the position.
        FromStart.waitFor(() -> lastChapterRow(list) >= 0);
        int position = lastChapterRow(list);
        list.scrollToPosition(position);
        // scrollToPosition only requests the scroll, and the holder exists only after a layout
        // pass, hence the second wait.
        FromStart.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int lastChapterRow(RecyclerView list) {
        // Matches models by class simple name and keeps the last index. For example, models
        // [header, info, ChapterRowBuilder, ChapterRowBuilder] give 3, and no chapter model gives
        // -1.
        List<EpoxyModel<?>> models = ((EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels();
        int last = -1;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getClass().getSimpleName().equals("ChapterRowBuilder")) {
                last = i;
            }
        }
        return last;
    }

    @Test
    public void aTappedTitleShowsItsHeaderInfoAndChapters() throws Exception {
        Activity page = openTitle();
        View root = page.getWindow().getDecorView();
        // currentManga loads asynchronously, so its name is read only once it is non-null.
        FromStart.waitFor(() -> fragment(page).viewModel.currentManga != null);
        String name = fragment(page).viewModel.currentManga.getName();
        FromStart.waitFor(() -> showsText(root, name)); // header
        FromStart.waitFor(() -> showsText(root, fragment(page).viewModel.currentManga.getDescription()));
        assertNotNull(chapterRow(page));
    }

    @Test
    public void theFavoriteMenuAddsAndRemovesTheTitle() throws Exception {
        Activity page = openTitle();
        MangaInfoFragment fragment = fragment(page);
        FromStart.waitFor(() -> fragment.viewModel.currentManga != null);
        int mangaId = fragment.viewModel.currentManga.getId();
        // The starting state is read from the data store, so the test holds whether or not the
        // title begins as a favorite. The two clicks toggle it and then restore it.
        boolean before = Injector.instance.getRepositoryManager().mangaDataStore.isFavorite(mangaId).blockingFirst();
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_favorite));
        // Boolean.valueOf(...).equals stays false while isFavoriteToggled has no value yet,
        // instead of failing on unboxing null.
        FromStart.waitFor(() -> Boolean.valueOf(!before).equals(fragment.viewModel.isFavoriteToggled.getValue()));
        assertEquals(!before, Injector.instance.getRepositoryManager().mangaDataStore.isFavorite(mangaId).blockingFirst());
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_favorite));
        FromStart.waitFor(() -> Boolean.valueOf(before).equals(fragment.viewModel.isFavoriteToggled.getValue()));
        assertEquals(before, Injector.instance.getRepositoryManager().mangaDataStore.isFavorite(mangaId).blockingFirst());
    }
}
