/*
 * Shows a themed toolbar screen that puts one import/export fragment into its container and treats
 * the up arrow as back.
 */
package com.zalsavel.mangarock.android.screens.settings.export;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ThemeHelper;

/**
 * Hosts ImportExportDataForWebFragment under a toolbar.
 */
public class ImportExportDataForWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated so the views use it.
        setTheme(ThemeHelper.getThemeStyle(true));
        setContentView(R.layout.activity_settings);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.actionbar_title_import_export_data_for_web);
        }
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already in the container, and replacing it again would throw away that
        // instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new ImportExportDataForWebFragment(), "ImportExport")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow turned on above is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
