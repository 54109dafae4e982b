/*
 * Supplies the list screen with the newest wallpapers. onCreate injects the repository, and
 * fetchWallpapers asks it for one page by skip and limit, then turns the result into a wallpaper
 * list through the mapper. toPage reads a pack's wallpapers and treats a null pack or a null list
 * as empty.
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
import zalsavel.NewWallpaperMapper;
import zalsavel.WallpaperAdapter;
import zalsavel.WallpaperRockRepository;

/**
 * The wallpaper tab of the newest wallpapers, page by page from the wallpaper store.
 */
public class NewWallpaperFragment extends BaseWallpaperListFragment {
    @Inject
    public WallpaperRockRepository mPurchaseRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills mPurchaseRepository, so fetchWallpapers must not run before onCreate.
        Injector.getAppComponent().inject(this);
    }

    @Override
    protected String getLocation() {
        return "new";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Observable<List<Wallpaper>> fetchWallpapers(int skip, int limit) {
        return mPurchaseRepository.getPackList(skip, limit).map(NewWallpaperMapper.instance);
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
        // Returns the pack's own list as is, not a copy; the empty case is the shared immutable
        // empty list.
        return pack == null || pack.wallpapers == null ? Collections.<Wallpaper>emptyList() : pack.wallpapers;
    }
}
