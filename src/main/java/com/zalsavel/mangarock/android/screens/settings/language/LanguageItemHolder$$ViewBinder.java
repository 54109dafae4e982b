/*
 * Binds the language row's radio button by id into mRadioButton; findRequiredView fails with a
 * message naming the field if the view is absent, and unbind clears the field.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class LanguageItemHolder$$ViewBinder<T extends LanguageItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRadioButton = finder.castView((View) finder.findRequiredView(source, R.id.settings_language_item_radio, "field 'mRadioButton'"), R.id.settings_language_item_radio, "field 'mRadioButton'");
  }

  @Override public void unbind(T target) {
    target.mRadioButton = null;
  }
}
