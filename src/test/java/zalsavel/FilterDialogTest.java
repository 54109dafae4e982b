/*
 * Tests the search filter dialog and concurrent genre loading against the server replacement. The
 * first case shows the dialog over a bare activity and polls until a genre toggle is laid out. It
 * then checks that Apply stays disabled until the toggle is clicked, and that applying records
 * exactly that genre with a count of 1. The second case empties the stored genre map and releases
 * eight fetchSources calls together through a latch, over five rounds. It then checks that every
 * returned source has stored rows with no genre id repeated.
 */
package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;
import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The filter shows the genres of the current source; Apply, enabled by a change, keeps the genres
 * picked; sources fetched by several callers at once have each genre stored once.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {
    /**
     * Searches the tree depth-first in child order and returns the first FilterToggle. It returns
     * null when none has been added yet, which the polling loop in the caller relies on.
     */
    private static FilterToggle firstToggle(View view) {
        if (view instanceof FilterToggle) {
            return (FilterToggle) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FilterToggle found = firstToggle(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPickedGenreIsKeptOnApply() throws Exception {
        TestGraph.buildApp().provide(MangaRockApi.class); // starts the server replacement
        // Source 71 is stored as current before the dialog opens, so the dialog loads that
        // source's genres.
        SourceCategoryFilter.getInstance().preferences.putInt("manga-source", 71);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FilterDialog filter = new FilterDialog();
        filter.show(host.getSupportFragmentManager(), "filter");
        AlertDialog dialog = null;
        FilterToggle toggle = null;
        // Tries up to 100 times with 50 ms sleeps, about five seconds, because the genres load
        // asynchronously. The dialog is fetched again on each pass, since it may not exist until
        // the fragment has been shown.
        for (int i = 0; i < 100 && toggle == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            dialog = (AlertDialog) filter.getDialog();
            toggle = firstToggle(dialog.getWindow().getDecorView());
        }
        View apply = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(apply.isEnabled());
        toggle.performClick();
        assertTrue(apply.isEnabled());
        apply.performClick();
        // Runs the work posted by Apply before categoryCounts is read.
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, Integer> picked = SourceCategoryFilter.getInstance().categoryCounts;
        assertEquals(1, picked.size());
        // The clicked toggle's category is the expected key. A toggle with no tag looks up the
        // null key instead of throwing a cast error.
        assertEquals(Integer.valueOf(1), picked.get(toggle.getTag() == null ? null : ((FilterGenre) toggle.getTag()).category));
    }

    @Test
    public void sourcesFetchedByCallersAtOnceHaveEachGenreOnce() throws Exception {
        TestGraph.buildApp().provide(MangaRockApi.class); // starts the server replacement
        Dao<SourceCategoryMap, Integer> maps = DatabaseHelperProvider.get(Injector.instance.context()).getDao(SourceCategoryMap.class);
        // Eight threads for eight callers, so every call can be blocked on the latch at the same
        // moment.
        ExecutorService callers = Executors.newFixedThreadPool(8);
        for (int round = 0; round < 5; round++) {
            // Clearing the table each round recreates a first start, where every concurrent fetch
            // finds no genres and may try to write the same ones.
            maps.deleteBuilder().delete(); // a first start: no genres stored yet
            CountDownLatch start = new CountDownLatch(1);
            List<Future<List<MangaSource>>> calls = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                calls.add(callers.submit(() -> {
                    // Each caller waits here, so the fetches begin together rather than staggered
                    // by the order of submission.
                    start.await();
                    return MangaSourceStoreImpl.fetchSources();
                }));
            }
            start.countDown();
            for (Future<List<MangaSource>> call : calls) {
                // A 60-second bound on each call makes a deadlock fail the test instead of hanging
                // it.
                call.get(60, TimeUnit.SECONDS);
            }
            // The first caller's list stands for all the sources. For example, if two callers each
            // stored genre 5 for one source, that source would have two rows but one distinct id,
            // and the size check would fail.
            for (MangaSource source : calls.get(0).get()) {
                Set<Integer> genres = new HashSet<>();
                List<SourceCategoryMap> rows = maps.queryForEq(SourceCategoryMap.COLUMN_SOURCE_ID, source.getId());
                for (SourceCategoryMap row : rows) {
                    genres.add(row.getCategoryId());
                }
                assertFalse(rows.isEmpty());
                assertEquals(genres.size(), rows.size());
            }
        }
        callers.shutdown();
    }
}
