package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the program's start: a title's page shows its stats row (rank shown, an empty read count hidden). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TitleStatsFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void moreInfoShowsTheTitlesRank() throws Exception {
        Activity page = TitleScreenFromStartTest.openTitle();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The all-info section starts minimized: its "more info" row expands it, stats included.
        TitleSteps.scrollTo(list, R.id.btn_more).performClick();
        TextView rank = (TextView) TitleSteps.scrollTo(list, R.id.rank_number);
        assertTrue(rank.getText().toString(), rank.getText().toString().matches("Rank #\\d+"));
        // The replacement data has no read count: its container and the divider are hidden.
        View row = (View) rank.getParent().getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.rank_container).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.reads_container).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.divider).getVisibility());
    }
}
