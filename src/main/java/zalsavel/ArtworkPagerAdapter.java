/*
 * Supplies a view pager with one artwork viewer page per URL. Each page's fragment is built on
 * demand from the URL at its position, and the page count is the size of that same list.
 */
package zalsavel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerFragment;

import java.util.List;

public final class ArtworkPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> urls;

    public ArtworkPagerAdapter(FragmentManager fragmentManager, List<String> urls) {
        super(fragmentManager);
        this.urls = urls;
    }

    @Override
    public final Fragment getItem(int position) {
        return ArtworkViewerFragment.newInstance(urls.get(position));
    }

    @Override
    public final int getCount() {
        return urls.size();
    }
}
