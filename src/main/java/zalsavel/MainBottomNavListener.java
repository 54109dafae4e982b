/*
 * A bottom navigation listener that delegates each selection to MainActivity.onNavItemSelected;
 * BottomNavigationView treats a true result as selecting the tapped item and a false result as
 * leaving the selection unchanged.
 */
package zalsavel;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainBottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public MainBottomNavListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        return MainActivity.onNavItemSelected(this.activity, menuItem);
    }
}
