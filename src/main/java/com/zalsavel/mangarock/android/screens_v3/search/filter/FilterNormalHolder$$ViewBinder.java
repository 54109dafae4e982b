/*
 * Sets the holder's status group field from the grid_layout_statuses view in the source. The
 * lookup is required, so a missing view fails with the field's name. Unbinding sets the field back
 * to null.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class FilterNormalHolder$$ViewBinder<T extends FilterNormalHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mStatusGroup = finder.castView((View) finder.findRequiredView(source, R.id.grid_layout_statuses, "field 'mStatusGroup'"), R.id.grid_layout_statuses, "field 'mStatusGroup'");
  }

  @Override public void unbind(T target) {
    target.mStatusGroup = null;
  }
}
