/*
 * Starts the program through FromStart, opens the filter screen straight from an intent and waits
 * until both titles show. It then drives the filter dialog twice and checks which title stays
 * listed. The first pass picks the completed status and applies it, which leaves only Knights. The
 * second pass sets the status back to all, toggles Slice of Life and applies, which leaves only
 * Lighthouse. The helpers search the view tree depth first for a matching view that is shown.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;
import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;
import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the program's start: the filter dialog of the filter screen narrows the source's titles by
 * status, then by genre. Nothing the program shows starts the filter screen: Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FilterFromStartTest {
    /**
     * The status and genres noted on these two titles are what make each pass keep exactly one of
     * them.
     */
    private static final String LIGHTHOUSE = "The Paper Lighthouse"; // on going; Action, Slice of Life
    private static final String KNIGHTS = "Noodle Knights"; // completed; Action, Comedy

    @After
    public void tearDown() {
        FromStart.reset();
    }

    /**
     * Searches depth first, parent before children, and returns the first match that is shown. A
     * match that is hidden is passed over but its children are still searched. Returns null when
     * nothing matches.
     */
    private static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** The Filter action's dialog, once its genres are shown. */
    private static AlertDialog openFilter(Activity screen, String genre) throws Exception {
        // Menu.FIRST is the item id the Filter action is clicked by. The assert fails if no item
        // handled the click.
        assertTrue(shadowOf(screen).clickMenuItem(Menu.FIRST));
        // The fragment and its dialog are checked before the toggle, since toggle reads the
        // dialog's window and would fail while either is still null.
        FromStart.waitFor(() -> filter(screen) != null && filter(screen).getDialog() != null
                && toggle(filter(screen), genre) != null);
        return (AlertDialog) filter(screen).getDialog();
    }

    private static FilterDialog filter(Activity screen) {
        // Null until the Filter action has shown the dialog under this tag.
        return (FilterDialog) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG");
    }

    private static View toggle(FilterDialog filter, String genre) {
        return find(filter.getDialog().getWindow().getDecorView(),
                v -> v instanceof FilterToggle && genre.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void theFilterNarrowsTheTitlesByStatusThenGenre() throws Exception {
        Activity home = FromStart.home();
        Activity screen = FromStart.launch(new Intent(home, FilterActivity.class));
        FromStart.waitFor(() -> shows(screen, LIGHTHOUSE) && shows(screen, KNIGHTS));

        AlertDialog dialog = openFilter(screen, "Comedy");
        // Apply starts disabled, before any status or genre has been chosen in the dialog.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.findViewById(R.id.status_completed).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitFor(() -> shows(screen, KNIGHTS) && !shows(screen, LIGHTHOUSE));

        dialog = openFilter(screen, "Slice of Life");
        // Clears the completed status left by the first pass. Kept together with Slice of Life, it
        // would match neither title.
        dialog.findViewById(R.id.status_all).performClick();
        toggle(filter(screen), "Slice of Life").performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitFor(() -> shows(screen, LIGHTHOUSE) && !shows(screen, KNIGHTS));
    }
}
