/*
 * Tab pager adapter for three wallpaper lists, in the order new, popular and unlocked: getItem
 * builds the fragment for each index, getCount fixes the page count at three, and tab titles come
 * from a string array resource read once in the constructor.
 */
package zalsavel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;
import com.zalsavel.mangarock.android.screens.wallpaper.main.NewWallpaperFragment;
import com.zalsavel.mangarock.android.screens.wallpaper.main.PopularWallpaperFragment;
import com.zalsavel.mangarock.android.screens.wallpaper.main.UnlockedWallpaperFragment;

public final class WallpaperPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_SIZE = 3;
    private String[] titles;

    @Override
    public final Fragment getItem(int index) {
        BaseWallpaperListFragment fragment = null;
        // FragmentPagerAdapter calls this only when no fragment exists yet for the index; indexes
        // outside 0 to 2 return null.
        switch (index) {
            case 0:
                fragment = new NewWallpaperFragment();
                break;
            case 1:
                fragment = new PopularWallpaperFragment();
                break;
            case 2:
                fragment = new UnlockedWallpaperFragment();
                break;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return PAGE_SIZE;
    }

    @Override
    public final CharSequence getPageTitle(int index) {
        // Indexes the resource array directly, so it needs at least three entries in the same
        // order as getItem.
        return titles[index];
    }

    public WallpaperPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        titles = context.getResources().getStringArray(R.array.wallpaper_main_tab_titles);
    }
}
