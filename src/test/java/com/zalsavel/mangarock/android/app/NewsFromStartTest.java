package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.news.NewsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.NewsAnnouncementModel;
import zalsavel.NewsHeaderModel;

/**
 * From the program's start: the home screen counts the server's unread announcements, and News (as
 * the More tab's menu opens it) lists them, pinned first; one opened is read and no longer counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewsFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void newsListsTheServersAnnouncementsAndCountsTheUnread() throws Exception {
        MainActivity home = (MainActivity) FromStart.home();
        // two shown by the server's data (a third is hidden), none read yet
        FromStart.waitFor(() -> Integer.valueOf(2).equals(home.viewModel.badgeCount.getValue()));

        // as the More tab's News item does (MoreFragment.kt is not in the build yet)
        home.launchActivity(15, NewsActivity.class);
        Intent intent = FromStart.nextStarted(home);
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        Activity news = FromStart.launch(intent);
        RecyclerView list = news.findViewById(R.id.news_list);
        FromStart.waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // pinned header, the pinned one, latest header, the other
        assertEquals(4, list.getChildCount());
        NewsHeaderModel pinned = (NewsHeaderModel) ((zalsavel.NewsAdapter) list.getAdapter()).getItem(0);
        assertEquals(news.getString(R.string.news_pinned), pinned.title);
        NewsAnnouncementModel first = (NewsAnnouncementModel) ((zalsavel.NewsAdapter) list.getAdapter()).getItem(1);
        assertEquals("Welcome to the sample server", first.title);

        list.getChildAt(1).performClick(); // opens its link and marks it read
        Intent link = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(first.url, link.getDataString());
        FromStart.waitFor(() -> first.isRead);
        MainActivity.loadData(home); // as the home screen does when it shows again
        FromStart.waitFor(() -> Integer.valueOf(1).equals(home.viewModel.badgeCount.getValue()));
    }
}
