package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeHelper;

/**
 * The advanced settings screen. EXTRA_PAGE picks what opens first: PAGE_THEME opens the theme
 * choice at once (the rofmr://switchThemes link).
 */
public class SettingsActivity extends BaseActivity {
    public static final String EXTRA_PAGE = "extra_page";
    public static final int PAGE_ALL = 0;
    public static final int PAGE_THEME = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated, so a theme change shows on recreate.
        setTheme(ThemeHelper.getThemeStyle(true));
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.viewer_Advanced_Settings);
        }

        // On recreation (a theme change) the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            SettingsFragment fragment = SettingsFragment.newInstance(getIntent().getIntExtra(EXTRA_PAGE, PAGE_ALL));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, "Settings")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
