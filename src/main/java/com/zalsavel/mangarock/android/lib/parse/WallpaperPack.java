package com.zalsavel.mangarock.android.lib.parse;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wallpapers from the wallpaper store: the wallpapers of the page and how many there
 * are in all.
 */
public class WallpaperPack implements Serializable {
    public int total;
    public List<Wallpaper> wallpapers;
}
