/*
 * Shows the about screen in the app theme with an up arrow. The version line comes from the
 * injected config store's "app-version" entry, formatted into the about_us_version string.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import javax.inject.Inject;

import zalsavel.AppConfigStore;
import zalsavel.Injector;
import zalsavel.ThemeHelper;

/**
 * About the app: its name, the version ("app-version") and what it is.
 */
public class AboutUsActivity extends BaseActivity {
    @Inject
    public AppConfigStore mAppConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before mAppConfig is read for the version line.
        Injector.getAppComponent().inject(this);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(ThemeHelper.getThemeStyle(true));
        setContentView(R.layout.activity_about_us);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.actionbar_title_about_us);
        }
        ((TextView) findViewById(R.id.about_us_version)).setText(getString(R.string.about_us_version, mAppConfig.getString("app-version")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
