/*
 * Supplies the three discover tabs to a ViewPager: position 0 is ForYouFragment, 1 is
 * AllMangaFragment and 2 is LatestUpdateFragment, with tab titles read from the array given at
 * construction.
 */
package zalsavel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalsavel.mangarock.android.screens_v3.main.discover.all.AllMangaFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.latest_update.LatestUpdateFragment;

public final class DiscoverPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public DiscoverPagerAdapter(final FragmentManager fm, final String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Fixed at 3, so titles needs at least three entries or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int getCount() {
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(final int n) {
        return this.titles[n];
    }

    /**
     * Builds a new fragment on each call; an index outside 0 to 2 returns null.
     */
    public final Fragment getItem(final int n) {
        Object o = null;
        switch (n) {
            case 0: {
                o = new ForYouFragment();
                break;
            }
            case 1: {
                o = new AllMangaFragment();
                break;
            }
            case 2: {
                o = new LatestUpdateFragment();
                break;
            }
        }
        return (Fragment) o;
    }
}
