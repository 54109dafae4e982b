/*
 * Builds two switch rows in code inside the container of the shared settings layout. The
 * Wi-Fi-only switch is kept in Injector.preferences() and the auto-delete switch in
 * Injector.appPreferences(). addSwitch links each switch to one store and key. Tapping anywhere on
 * a row toggles its switch, which goes through the same change listener as a direct tap on the
 * switch.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.Injector;
import zalsavel.KeyValueStore;
import zalsavel.ThemeHelper;

/**
 * The download settings: downloading over Wi-Fi only ("download-with-wifi-only") and deleting
 * read chapters by themselves ("downloaded-auto-delete-read-chap"). Each switch stores its value
 * as it changes.
 */
public class SettingsDownloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated.
        setTheme(ThemeHelper.getThemeStyle(true));
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.settings_download_title);
        }

        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        // A vertical column placed inside the layout's container. The rows appear in the order
        // addSwitch adds them.
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        container.addView(rows);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The two keys live in different stores. A switch reading one store and writing another
        // would show a value that does not match what it saves.
        addSwitch(inflater, rows, R.string.settings_download_wifi_only,
                Injector.instance.preferences(), "download-with-wifi-only");
        addSwitch(inflater, rows, R.string.settings_download_auto_delete,
                Injector.instance.appPreferences(), "downloaded-auto-delete-read-chap");
    }

    private static void addSwitch(LayoutInflater inflater, ViewGroup rows, int titleRes,
                                  final KeyValueStore store, final String key) {
        // Inflated without attaching, so the row takes its layout params from rows but is added
        // only once it is fully set up.
        View row = inflater.inflate(R.layout.item_settings_switch, rows, false);
        ((TextView) row.findViewById(R.id.settings_row_title)).setText(titleRes);
        final Switch switchView = (Switch) row.findViewById(R.id.settings_row_switch);
        // The switch starts from the value getBoolean2 returns for the key in the store passed in.
        switchView.setChecked(store.getBoolean2(key));
        // The listener is set after the stored value, so showing it stores nothing.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                store.putBoolean(key, isChecked);
            }
        });
        // Toggling fires the change listener, so a row tap is stored just like a tap on the switch
        // itself.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchView.toggle();
            }
        });
        rows.addView(row);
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
