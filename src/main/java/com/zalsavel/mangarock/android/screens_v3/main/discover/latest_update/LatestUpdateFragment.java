package com.zalsavel.mangarock.android.screens_v3.main.discover.latest_update;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.main.discover.all.AllMangaFragment;

import java.util.Comparator;

/**
 * The Discover tab's "Latest update" page: the current source's titles, the latest updated first.
 */
public class LatestUpdateFragment extends AllMangaFragment {
    @Override
    protected String getLocation() {
        return "discover_latest_update";
    }

    @Override
    protected Comparator<Manga> getOrder() {
        return new Comparator<Manga>() {
            @Override
            public int compare(Manga a, Manga b) {
                return Long.compare(b.getLastUpdate(), a.getLastUpdate());
            }
        };
    }
}
