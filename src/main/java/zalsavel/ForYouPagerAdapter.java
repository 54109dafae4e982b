/*
 * Supplies the onboarding pages: one child fragment for each entry of PAGES, followed by one final
 * page. For example, three entries give a count of four. Positions 0 to 2 are built by
 * newInstance, and position 3 is the last fragment.
 */
package zalsavel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding.ForYouOnBoardingChildFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding.ForYouOnBoardingLastFragment;

public final class ForYouPagerAdapter extends FragmentStatePagerAdapter
{
    public ForYouPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(final int n) {
        return (n == this.getCount() - 1) ? new ForYouOnBoardingLastFragment() : ForYouOnBoardingChildFragment.newInstance(n);
    }

    @Override
    public final int getCount() {
        return ForYouOnBoardingChildFragment.PAGES.length + 1;
    }
}
