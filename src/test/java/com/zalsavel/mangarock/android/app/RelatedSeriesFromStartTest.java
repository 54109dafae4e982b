package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the program's start: the page of a title whose related_series section names another title
 * (the server's Noodle Knights: The Paper Lighthouse, "Spin-off") lists it under related series,
 * and a tap opens that title's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RelatedSeriesFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void aRelatedSeriesTitleShowsOnTheTitlesPageAndOpens() throws Exception {
        Activity home = FromStart.home();
        Activity page = TitleSteps.openTitle(home, "Noodle Knights");
        RecyclerView list = page.findViewById(R.id.recycler_view);

        // The related row: the relation as its title, the related title's name under it.
        View row = TitleSteps.rowOf(list, R.id.tvTitle, "Spin-off");
        assertEquals("The Paper Lighthouse", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.performClick();
        Intent opened = FromStart.nextStarted(page);
        assertEquals("manga_info_related_serie", opened.getStringExtra("location-tracking"));
        assertEquals(1001, opened.getIntExtra("manga_id", 0));
    }
}
