/*
 * Signs up an account inside the reader, opens the top bar's overflow menu, and picks its "Report
 * an issue" row from the popup's own window. It then launches the report screen and submits a
 * text. The newest created Zendesk request must have the viewer subject, and its description must
 * start with that text and end with the chapter's oid. Through More and Support center the request
 * must then show among that account's requests. After a logout and a second sign-up, the new
 * account's request list must be empty. The find helper searches view trees depth-first, and
 * windowRoots lists every window's root view.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zalsavel.mangarock.android.screens_v3.react_activity.report_issue.ReportIssueActivity;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zendesk.support.CreateRequest;
import zendesk.support.Support;

/**
 * From the program's start: a member reports an issue from the reader's top bar; the ticket names the chapter and
 * shows in the member's requests of the support centre, and in no other account's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReportIssueFromStartTest {
    @After
    public void tearDown() {
        // Delayed posts from the test get a second of main-looper time before FromStart clears
        // shared state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FromStart.reset();
    }

    /**
     * The search is depth-first and pre-order, so a matching view is returned before its children
     * and children are tried in index order. It returns null when nothing in the tree matches, and
     * for a view that is not a ViewGroup the loop ends at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The menu's popup is not under the activity's decor view, so the roots come from
     * WindowManagerGlobal's mViews field, read by reflection. They are copied into a new list so
     * that windows opening or closing later do not change the list being iterated.
     */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() throws Exception {
        Class<?> type = Class.forName("android.view.WindowManagerGlobal");
        Object global = type.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = type.getDeclaredField("mViews");
        views.setAccessible(true);
        return new java.util.ArrayList<>((List<View>) views.get(global));
    }

    @Test
    public void aReportFromTheReaderSendsATicketNamingTheChapter() throws Exception {
        Activity home = FromStart.home();
        ViewerActivity reader = ReaderFromStartTest.openReader(home);
        // The sign-up goes through the account bridge and makes this user the member the class
        // comment describes.
        AccountBridgeCalls.call(reader, "signUp", "report@example.com", "secret12");
        // The chapter oid is read now, while the reader is in front, for the description check
        // later.
        String chapterOid = reader.presenter.currentChapter.oid;

        reader.findViewById(R.id.viewer_top_more).performClick();
        // the top bar's menu shows in a window of its own: its "Report an issue" row
        ListView menu = null;
        // This keeps the ListView from the last window root that is not the reader's own decor
        // view; menu stays null if no such root holds one.
        for (View root : windowRoots()) {
            ListView list = find(root, ListView.class);
            menu = list != null && root != reader.getWindow().getDecorView() ? list : menu;
        }
        String title = reader.getString(R.string.viewer_menu_report_issue);
        int row = 0;
        // row ends at the first adapter position whose MenuItem title equals the localized report
        // string.
        while (!title.equals(((MenuItem) menu.getAdapter().getItem(row)).getTitle().toString())) {
            row++;
        }
        // The click goes through the list's item-click path with no row view, passing the position
        // as the id too.
        menu.performItemClick(null, row, row);
        Intent intent = FromStart.nextStarted(reader);
        assertEquals(ReportIssueActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = FromStart.launch(intent);

        find(screen.getWindow().getDecorView(), EditText.class).setText("Page 3 is upside down");
        find(screen.getWindow().getDecorView(), Button.class).performClick();
        // The wait lasts until the report screen finishes after the button tap.
        FromStart.waitFor(screen::isFinishing);
        List<CreateRequest> tickets = Support.INSTANCE.provider().requestProvider().createdRequests();
        // The most recently created request is taken to be this report.
        CreateRequest ticket = tickets.get(tickets.size() - 1);
        assertEquals(screen.getString(R.string.report_issue_subject_manga_viewer), ticket.getSubject());
        assertTrue(ticket.getDescription().startsWith("Page 3 is upside down"));
        // the chapter's oid is the report's item
        assertTrue(ticket.getDescription().endsWith("\n" + chapterOid));

        // the signed-in user finds the ticket among the requests of More -> Support center
        MoreTabFromStartTest.tapRow(home, R.string.drawer_support_center);
        Activity help = FromStart.launch(FromStart.nextStarted(home));
        AccountBridgeCalls.findText(help, "My requests").performClick();
        // The requests screen shows subject and description joined by a newline as one text.
        FromStart.waitFor(() -> AccountBridgeCalls.findText(help, ticket.getSubject() + "\n" + ticket.getDescription()) != null);

        // a second account on the device, which sent nothing, finds none of the first's requests
        AccountBridgeCalls.call(help, "logout");
        AccountBridgeCalls.call(help, "signUp", "second@example.com", "secret12");
        MoreTabFromStartTest.tapRow(home, R.string.drawer_support_center);
        Activity other = FromStart.launch(FromStart.nextStarted(home));
        View mine = AccountBridgeCalls.findText(other, "My requests");
        mine.performClick();
        FromStart.waitFor(() -> !mine.isEnabled()); // the request list, not the signed-out feedback dialog
        // No rows for the second account means the first account's ticket is not shown to it.
        assertEquals(0, find(other.getWindow().getDecorView(), ListView.class).getAdapter().getCount());
    }
}
