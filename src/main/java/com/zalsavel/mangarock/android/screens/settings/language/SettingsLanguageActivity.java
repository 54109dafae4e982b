/*
 * Hosts the language picker: on create it injects its stores, sets up a toolbar with up navigation
 * and places a new SettingsLanguageFragment in the container. When the user goes back, it compares
 * the fragment's selection with the language the fragment opened with. An unchanged choice takes
 * the normal back path. A new one is saved under "app-language", a flag is set under
 * "is-change-language-before", and the activity is finished through ActivityFinisher.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import javax.inject.Inject;

import zalsavel.ActivityFinisher;
import zalsavel.OtherSettingsStore;
import zalsavel.AppConfigStore;
import zalsavel.Injector;
import zalsavel.TimberLog;
import zalsavel.ThemeHelper;


public class SettingsLanguageActivity extends BaseActivity {

    // FIELDS
    SettingsLanguageFragment fragment;
    @Inject public AppConfigStore mAppConfig;
    @Inject public OtherSettingsStore mOtherSettings;
    @Bind(R.id.toolbar) Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection runs first because onBackPressed writes through mAppConfig and mOtherSettings.
        Injector.instance.appComponent.inject(this);

        setTheme(ThemeHelper.getThemeStyle(true));
        setContentView(com.zalsavel.mangarock.android.app.R.layout.activity_settings_language);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(com.zalsavel.mangarock.android.app.R.string.actionbar_title_Language);
        }

        // Kept in a field because onBackPressed reads the fragment's currentLanguage and
        // selectedItem.
        fragment = new SettingsLanguageFragment();
        SettingsLanguageFragment fragment = this.fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, "Language");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {

        String language;
        boolean isChangeLang;
        SettingsLanguageFragment fragment = this.fragment;
        // With no selection, the current language is compared with itself, so this counts as no
        // change.
        if (fragment.currentLanguage.equals(fragment.selectedItem == null ? fragment.currentLanguage : fragment.selectedItem.language)) {
            isChangeLang = false;
        } else {
            isChangeLang = true;
        }

        if (!isChangeLang) {
            super.onBackPressed();

        } else {
            fragment = this.fragment;
            if (fragment.selectedItem != null) {
                language = fragment.selectedItem.language;
            } else {
                language = fragment.currentLanguage;
            }

            TimberLog.debug("Prepare to switch language %s", language);
            // Only a changed selection reaches this point: with current "en" and selected "fr",
            // "fr" is stored. Both values are written before the activity is finished.
            mAppConfig.putString("app-language", language);
            mOtherSettings.putBoolean("is-change-language-before", true);
            ActivityFinisher.finish(this);
        }
    }
}
