/*
 * Row holder for the language picker list: it turns a language code into a radio button labelled
 * with that language's own name, and sets the button's checked state.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

import java.util.Locale;

import zalsavel.ItemRowHolder;


public class LanguageItemHolder extends ItemRowHolder {
    /**
     * Plain data for one row; position is the row's index in the list, which the fragment passes
     * to notifyItemChanged when the check state changes.
     */
    public static final class LanguageItem {
        boolean checked;
        String language;
        int position;

        public LanguageItem(boolean checked, String language, int position) {
            this.checked = checked;
            this.language = language;
            this.position = position;
        }
    }

    @Bind(R.id.settings_language_item_radio)
    RadioButton mRadioButton;

    public LanguageItemHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(Object item) {
        LanguageItem languageItem = (LanguageItem) item;
        if (languageItem != null) {
            String language  = languageItem.language;
            Locale locale;
            // The code "pt-rBR" is shown with the plain Portuguese locale; every other code goes
            // straight to Locale.
            if (language.equals("pt-rBR")) {
                locale = new Locale("pt");
            } else {
                locale = new Locale(language);
            }
            // The name is given in its own language, and its first character is uppercased under
            // that locale: "fr" gives "français", shown as "Français".
            String languageName = locale.getDisplayLanguage(locale);
            mRadioButton.setText(new StringBuilder().append(languageName.substring(0, 1).toUpperCase(locale)).append(languageName.substring(1)).toString());
            mRadioButton.setChecked(languageItem.checked);
        }
    }
}
