/*
 * Fills the detail fragment's preview image and error view fields from the layout by id in bind,
 * and sets both back to null in unbind.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class WallpaperDetailFragment$$ViewBinder<T extends WallpaperDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both lookups are required, so a missing id fails the bind with a message that names the
    // field.
    target.imgWallpaperPreview = finder.castView((View) finder.findRequiredView(source, R.id.imgWallpaperPreview, "field 'imgWallpaperPreview'"), R.id.imgWallpaperPreview, "field 'imgWallpaperPreview'");
    target.mErrorView = finder.castView((View) finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'"), R.id.error_view, "field 'mErrorView'");
  }

  @Override public void unbind(T target) {
    target.imgWallpaperPreview = null;
    target.mErrorView = null;
  }
}
