package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Steps the title page tests share: a title's page opened from the Discover tab, its list scrolled
 * to a view, and the chapter list opened from its chapter block.
 */
final class TitleSteps {
    private TitleSteps() {
    }

    /** Home, the first title of the Discover tab: its page, once its title and chapters are shown. */
    static Activity openTitleWithChapters() throws Exception {
        Activity page = TitleScreenFromStartTest.openTitle();
        FromStart.waitFor(() -> TitleScreenFromStartTest.fragment(page).viewModel.currentManga != null);
        TitleScreenFromStartTest.chapterRow(page);
        return page;
    }

    /** The Discover tab, a tap on the title (by its name) in its list: the title's page. */
    static AppCompatActivity openTitle(Activity home, String name) throws InterruptedException {
        home.findViewById(R.id.main_nav_discover).performClick();
        View root = home.getWindow().getDecorView();
        FromStart.waitFor(() -> DownloadsFromStartTest.thumb(root, name) != null);
        DownloadsFromStartTest.thumb(root, name).performClick();
        Intent intent = FromStart.nextStarted(home);
        assertEquals(MangaInfoActivity.class.getName(), intent.getComponent().getClassName());
        return (AppCompatActivity) FromStart.launch(intent);
    }

    /** Picks the source in the home screen's source picker (a tap on the toolbar). */
    static void pickSource(Activity home, String source) throws InterruptedException {
        home.findViewById(R.id.main_toolbar).performClick();
        // (the start's sync may show its loading dialog meanwhile)
        FromStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int picked = 0;
        while (!source.equals(choices.getAdapter().getItem(picked).toString())) {
            picked++;
        }
        choices.performItemClick(choices.getChildAt(picked), picked, picked);
    }

    /** Picks the source, then opens the title shown in its list: its page, once it has the title. */
    static Activity openTitle(Activity home, String source, String title) throws InterruptedException {
        pickSource(home, source);
        View root = home.getWindow().getDecorView();
        FromStart.waitFor(() -> findText(root, title) != null);
        View card = findText(root, title);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // A title of a steered-away source may first warn that the source is broken: "continue anyway".
        FromStart.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || warning() != null);
        if (warning() != null) {
            warning().performClick();
        }
        Activity page = FromStart.launch(FromStart.nextStarted(home));
        FromStart.waitFor(() -> TitleScreenFromStartTest.fragment(page).viewModel.currentManga != null);
        return page;
    }

    private static View warning() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().findViewById(R.id.dialog_force_continue_anyway) : null;
    }

    /** The shown TextView under the view whose text is the text, or null. */
    static TextView findText(View view, String text) {
        return findText(view, 0, text);
    }

    /** The shown TextView under the view with the id (any id for 0) whose text is the text, or null. */
    static TextView findText(View view, int id, String text) {
        if (view instanceof TextView && view.isShown() && (id == 0 || view.getId() == id)
                && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** Scrolls through the page's list (from the top again at its end) until a view with the id is shown. */
    static View scrollTo(RecyclerView list, int id) throws InterruptedException {
        return scrollUntil(list, () -> findShown(list, id));
    }

    /** Scrolls through the list (from the top again at its end) until the lookup finds a view; that view. */
    static View scrollUntil(RecyclerView list, java.util.function.Supplier<View> lookup) throws InterruptedException {
        FromStart.waitFor(() -> {
            // Lets the list lay out its rows (layout passes run on frame callbacks).
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (lookup.get() == null) {
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, 300);
                } else {
                    list.scrollToPosition(0);
                }
                return false;
            }
            return true;
        });
        return lookup.get();
    }

    /** The row (the view holding a "more" button) of the list whose view with the id shows the text. */
    static View rowOf(RecyclerView list, int id, String text) throws InterruptedException {
        View row = scrollUntil(list, () -> findText(list, id, text));
        while (row.findViewById(R.id.btnMore) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The chapter block's menu on the page: "mark as" opens the chapter list; its view, once shown. */
    static View openChapterList(Activity page) throws InterruptedException {
        scrollTo(page.findViewById(R.id.recycler_view), R.id.btnMore).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_mark_as, 0);
        FromStart.waitFor(() -> chapterList(page) != null && chapterList(page).getView() != null);
        return chapterList(page).getView();
    }

    /** The chapter list on the page, or null when it is not (or no longer) open. */
    static Fragment chapterList(Activity page) {
        return TitleScreenFromStartTest.fragment(page).getChildFragmentManager().findFragmentByTag("mark-as-read-chapters");
    }
}
