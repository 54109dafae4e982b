/*
 * Binds the five views the wallpaper list screen works with to fields of BaseWallpaperListFragment
 * by id: refresh layout, recycler, error view, empty-state container and loading indicator. unbind
 * nulls the same five fields.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class BaseWallpaperListFragment$$ViewBinder<T extends BaseWallpaperListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required and cast to the field's type. A missing id or a view of the wrong
    // type fails here with the field named in the message, before any later lookup runs.
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mErrorView = finder.castView((View) finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'"), R.id.error_view, "field 'mErrorView'");
    target.mEmptyStateContainer = finder.castView((View) finder.findRequiredView(source, R.id.empty_state_container, "field 'mEmptyStateContainer'"), R.id.empty_state_container, "field 'mEmptyStateContainer'");
    target.mLoading = finder.castView((View) finder.findRequiredView(source, R.id.loading, "field 'mLoading'"), R.id.loading, "field 'mLoading'");
  }

  /**
   * Clears every field bind set, so the fragment keeps no views of a layout it no longer uses.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorView = null;
    target.mEmptyStateContainer = null;
    target.mLoading = null;
  }
}
