/*
 * Drives the source picker screen under Robolectric. The test waits until the list holds at least
 * two sources, then unchecks every row and presses the first menu item, and the activity must stay
 * open. Next it checks the second row and presses again, and now it expects RESULT_OK with that
 * source's id as the only saved searching source. The list fills in the background, so the test
 * runs the main looper between short sleeps until rows show up.
 */
package zalsavel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import com.zalsavel.mangarock.android.screens.select_source.SelectSearchingSourcesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sources searched across are chosen from the source list; choosing none keeps the screen open. */
@RunWith(RobolectricTestRunner.class)
public class SearchSourcesChoiceTest {
    @Test
    public void checkedSourcesAreSavedAndNoneIsRefused() throws Exception {
        TestGraph.buildApp().provide(MangaRockApi.class); // starts the server replacement
        SelectSearchingSourcesActivity activity = Robolectric.buildActivity(SelectSearchingSourcesActivity.class)
                .setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Polls at most 100 times, about five seconds of sleep plus looper runs. If the adapter
        // never reaches two rows, the loop just ends without an error and the checks below run on
        // whatever the list holds.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < list.getCount(); i++) {
            list.setItemChecked(i, false);
        }
        // With no row checked, pressing the menu item with id Menu.FIRST must not finish the
        // activity.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertFalse(activity.isFinishing());

        list.setItemChecked(1, true);
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The expected id comes from the same store the list shows, and index 1 matches the row
        // checked above, so the test relies on the store and the list sharing one order.
        Object second = Injector.instance.getRepositoryManager().mangaSourceStore.getSourcesByCountry(null)
                .blockingFirst().get(1);
        int id = ((com.zalsavel.mangarock.android.common.lib.model.MangaSource) second).getId();
        assertArrayEquals(new int[] {id}, RecentSearchStore.getInstance().getSearchingSources());
    }
}
