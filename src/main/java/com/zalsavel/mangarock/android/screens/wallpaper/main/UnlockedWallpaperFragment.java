/*
 * Supplies the list screen with the wallpapers whose ids the repository keeps as saved.
 * fetchWallpapers cuts one page of those ids and asks the repository for their packs, and toPage
 * marks each wallpaper of a pack as unlocked. The empty-state view has a button that moves the
 * surrounding pager to its first page through onUnlockClick.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import zalsavel.Injector;
import zalsavel.UnlockedClickListener;
import zalsavel.UnlockedWallpaperMapper;
import zalsavel.WallpaperAdapter;
import zalsavel.WallpaperRockRepository;

/**
 * The wallpaper tab of the wallpapers the user saved (unlocked with rocks). With none, it invites
 * to browse the New tab.
 */
public class UnlockedWallpaperFragment extends BaseWallpaperListFragment {
    @Inject
    public WallpaperRockRepository mPurchaseRepository;

    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getAppComponent().inject(this);
    }

    @Override
    protected String getLocation() {
        return "unlocked";
    }

    /**
     * The saved wallpapers, by the ids the wallet keeps.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Observable<List<Wallpaper>> fetchWallpapers(int skip, int limit) {
        // Paging happens here over the id list: for saved ids [5, 9, 12, 20], skip 1 and limit 2
        // give "9" and "12". Skip must not be negative, or get throws.
        List<Integer> savedIds = mPurchaseRepository.getSavedIds();
        List<String> ids = new ArrayList<String>();
        if (savedIds != null) {
            for (int i = skip; i < savedIds.size() && ids.size() < limit; i++) {
                ids.add(String.valueOf(savedIds.get(i)));
            }
        }
        // A null id list, a skip at or past the end, or a limit of 0 leaves ids empty, and the
        // page is then an empty list with no repository call.
        if (ids.isEmpty()) {
            return Observable.just(Collections.<Wallpaper>emptyList());
        }
        return mPurchaseRepository.getPacksByIds(ids).map(UnlockedWallpaperMapper.instance);
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected WallpaperAdapter createAdapter() {
        return new WallpaperAdapter(getContext()) {
        };
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        if (emptyView == null) {
            // Inflated once and cached in emptyView; with attachToRoot false the caller attaches
            // it, and the click listener is set only on that first inflation.
            emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_empty, parent, false);
            emptyView.findViewById(R.id.wallpaper_browse).setOnClickListener(new UnlockedClickListener(this));
        }
        return emptyView;
    }

    /**
     * "Browse wallpapers": shows the first tab (New) of the pager holding this one.
     */
    public static void onUnlockClick(UnlockedWallpaperFragment fragment, View view) {
        View parent = fragment.getView() == null ? null : (View) fragment.getView().getParent();
        // A parent that is not a View, such as the window root, ends the walk with null, so the
        // click does nothing then, or before the fragment has a view.
        while (parent != null && !(parent instanceof ViewPager)) {
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        if (parent != null) {
            ((ViewPager) parent).setCurrentItem(0);
        }
    }

    /**
     * The wallpapers of a page, all saved; none for no page.
     */
    public static List<Wallpaper> toPage(WallpaperPack pack) {
        if (pack == null || pack.wallpapers == null) {
            return Collections.emptyList();
        }
        // Sets the flag in place, so the returned list is the pack's own, now changed.
        for (Wallpaper wallpaper : pack.wallpapers) {
            wallpaper.setUnlocked(true);
        }
        return pack.wallpapers;
    }
}
