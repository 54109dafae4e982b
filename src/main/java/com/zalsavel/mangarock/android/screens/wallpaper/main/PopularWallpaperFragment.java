/*
 * Supplies the list screen with the popular wallpapers. After onCreate injects the repository,
 * fetchWallpapers requests one page from getPackPage by skip and limit and maps it to wallpapers.
 * toPage turns a pack into its wallpaper list, which is empty when the pack or its list is null.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.os.Bundle;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import zalsavel.Injector;
import zalsavel.PopularWallpaperMapper;
import zalsavel.WallpaperAdapter;
import zalsavel.WallpaperRockRepository;

/**
 * The wallpaper tab of the most saved wallpapers, page by page from the wallpaper store.
 */
public class PopularWallpaperFragment extends BaseWallpaperListFragment {
    @Inject
    public WallpaperRockRepository mPurchaseRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository field stays null until this injection runs, so a fetch before onCreate
        // would fail.
        Injector.getAppComponent().inject(this);
    }

    @Override
    protected String getLocation() {
        return "popular";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Observable<List<Wallpaper>> fetchWallpapers(int skip, int limit) {
        return mPurchaseRepository.getPackPage(skip, limit).map(PopularWallpaperMapper.instance);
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

    /**
     * The wallpapers of a page; none for no page.
     */
    public static List<Wallpaper> toPage(WallpaperPack pack) {
        // Hands back the pack's list itself, so changes to it show in the pack; a null pack or
        // list gives the immutable empty list.
        return pack == null || pack.wallpapers == null ? Collections.<Wallpaper>emptyList() : pack.wallpapers;
    }
}
