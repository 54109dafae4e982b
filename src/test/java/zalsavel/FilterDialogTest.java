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

import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;
import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The filter shows the genres of the current source; Apply, enabled by a change, keeps the genres picked. */
@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {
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
        SourceCategoryFilter.getInstance().preferences.putInt("manga-source", 71);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FilterDialog filter = new FilterDialog();
        filter.show(host.getSupportFragmentManager(), "filter");
        AlertDialog dialog = null;
        FilterToggle toggle = null;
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
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, Integer> picked = SourceCategoryFilter.getInstance().categoryCounts;
        assertEquals(1, picked.size());
        assertEquals(Integer.valueOf(1), picked.get(toggle.getTag() == null ? null : ((FilterGenre) toggle.getTag()).category));
    }
}
