/*
 * Binds the toolbar by id into the activity's mToolbar; a missing view fails with a message naming
 * the field, and unbind sets the field back to null.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class SettingsLanguageActivity$$ViewBinder<T extends SettingsLanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
