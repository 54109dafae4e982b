/*
 * Binds the language list by id into the fragment's mRecyclerView; findRequiredView fails naming
 * the field if the view is absent, and unbind drops the reference.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class SettingsLanguageFragment$$ViewBinder<T extends SettingsLanguageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.settings_language_recyclerview, "field 'mRecyclerView'"), R.id.settings_language_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
