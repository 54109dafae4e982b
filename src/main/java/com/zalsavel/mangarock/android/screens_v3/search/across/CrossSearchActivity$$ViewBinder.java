/*
 * Sets the activity's toolbar field from the view with id toolbar in the source, via ButterKnife's
 * Finder; it fails, naming the field, when that view is absent. Unbinding drops the reference.
 */
package com.zalsavel.mangarock.android.screens_v3.search.across;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class CrossSearchActivity$$ViewBinder<T extends CrossSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
