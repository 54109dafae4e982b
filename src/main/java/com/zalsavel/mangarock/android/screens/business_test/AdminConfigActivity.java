/*
 * Edits one remote config document of ServerConfigStore at a time, picked from a spinner of fixed
 * keys. The text box shows the selected key's document, pretty-printed. The buttons work through
 * the static methods below, which take the same activity, Gson and store that their listeners are
 * built with. Save and Apply first parse the edited text and store it only when it is valid JSON.
 * Apply then restarts the process so the stored text is read at start. Reset removes the stored
 * document and shows what the store now returns for the key.
 */
package com.zalsavel.mangarock.android.screens.business_test;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.ProcessPhoenix;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AdminConfigApplyClickListener;
import zalsavel.AdminConfigRefreshClickListener;
import zalsavel.AdminConfigResetClickListener;
import zalsavel.AdminConfigSaveClickListener;
import zalsavel.AdminConfigTextClickListener;
import zalsavel.ServerConfigStore;
import zalsavel.Injector;

/**
 * Business-test page: shows one remote config document (picked by key) as JSON and lets it be
 * edited. Save stores the edited JSON in place of the server's; Apply saves and restarts the app
 * so every part reads it; Reset drops the stored document, back to the default; Refresh shows the
 * stored document again.
 */
public class AdminConfigActivity extends BaseActivity {
    /**
     * The intent extra with this name picks the key selected at start. A missing key, or one not
     * in CONFIG_KEYS, falls back to the first key.
     */
    public static final String EXTRA_KEY = "key";

    /**
     * The documents of the server config store.
     */
    public static final List<String> CONFIG_KEYS = Arrays.asList(
            "server-app-config", "server-ads-config", "server-addons-misc", "server-black-list-config",
            "server-friend-referral-config", "server-gift-config", "server-wheel-config",
            "server-wallpaper-config", "server-nab-source-config");

    @Inject
    public ServerConfigStore mAppConfig;
    @Inject
    public Gson mGson;

    Spinner keySpinner;
    EditText configText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listeners and showStored below, because these read mAppConfig and
        // mGson.
        Injector.getAppComponent().inject(this);
        setContentView(R.layout.activity_admin_config);
        setTitle(R.string.admin_config_title);

        keySpinner = (Spinner) findViewById(R.id.admin_config_key);
        configText = (EditText) findViewById(R.id.admin_config_text);
        keySpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, CONFIG_KEYS));
        int start = CONFIG_KEYS.indexOf(getIntent().getStringExtra(EXTRA_KEY));
        // indexOf gives -1 for a null or unknown extra, and Math.max turns that into 0, which is
        // "server-app-config".
        keySpinner.setSelection(Math.max(start, 0));
        keySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reloads the text from the store for the newly selected key, so edits not yet
                // saved for the previous key are lost.
                showStored(AdminConfigActivity.this, mAppConfig);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.admin_config_refresh).setOnClickListener(new AdminConfigRefreshClickListener(this, mGson, mAppConfig));
        findViewById(R.id.admin_config_apply).setOnClickListener(new AdminConfigApplyClickListener(this, mGson, mAppConfig));
        findViewById(R.id.admin_config_reset).setOnClickListener(new AdminConfigResetClickListener(this, mGson, mAppConfig));
        findViewById(R.id.admin_config_save).setOnClickListener(new AdminConfigSaveClickListener(this, mGson, mAppConfig));
        findViewById(R.id.admin_config_view).setOnClickListener(new AdminConfigTextClickListener(this, configText));
        // Fills the text box directly for the key picked above.
        showStored(this, mAppConfig);
    }

    String selectedKey() {
        return (String) keySpinner.getSelectedItem();
    }

    /**
     * The document of the selected key (stored, else its default), pretty-printed.
     */
    static void showStored(AdminConfigActivity activity, ServerConfigStore appConfig) {
        // Asks the store for the key as a JsonElement. A null result leaves the box empty.
        JsonElement document = (JsonElement) appConfig.getObject(activity.selectedKey(), JsonElement.class);
        activity.configText.setText(document == null ? "" : new GsonBuilder().setPrettyPrinting().create().toJson(document));
    }

    /**
     * Stores the edited document; false (and a message) when it is not valid JSON.
     */
    static boolean storeEdited(AdminConfigActivity activity, Gson json, ServerConfigStore appConfig) {
        JsonElement document;
        try {
            // Parses the whole text box. On a parse error, the toast shows the parser's message
            // and the store is left untouched.
            document = new JsonParser().parse(activity.configText.getText().toString());
        } catch (JsonParseException e) {
            Toast.makeText(activity, activity.getString(R.string.admin_config_invalid_json, e.getMessage()), Toast.LENGTH_LONG).show();
            return false;
        }
        // Stores the parsed tree as written again by the injected Gson, not the raw edited text,
        // and stores it under the key selected at this moment.
        appConfig.putString(activity.selectedKey(), json.toJson(document));
        return true;
    }

    public static void refreshConfig(AdminConfigActivity activity, Gson json, ServerConfigStore appConfig, View view) {
        // Re-reads the store, so any text not yet saved is replaced.
        showStored(activity, appConfig);
    }

    public static void saveConfig(AdminConfigActivity activity, Gson json, ServerConfigStore appConfig, View view) {
        if (storeEdited(activity, json, appConfig)) {
            Toast.makeText(activity, activity.getString(R.string.admin_config_saved, activity.selectedKey()), Toast.LENGTH_SHORT).show();
        }
    }

    public static void applyConfig(AdminConfigActivity activity, Gson json, ServerConfigStore appConfig, View view) {
        // The restart happens only after a successful store. Invalid JSON leaves the app running
        // and shows the error toast instead.
        if (storeEdited(activity, json, appConfig)) {
            // The parts read their config at start, so the app starts again.
            ProcessPhoenix.triggerRebirth(activity);
        }
    }

    public static void resetConfig(AdminConfigActivity activity, Gson json, ServerConfigStore appConfig, View view) {
        // After the stored document is removed, showStored shows whatever getObject now returns
        // for the key, or an empty box when that is null.
        appConfig.remove(activity.selectedKey());
        showStored(activity, appConfig);
        Toast.makeText(activity, activity.getString(R.string.admin_config_reset_done, activity.selectedKey()), Toast.LENGTH_SHORT).show();
    }

    /**
     * The edited text in a dialog, selectable, for reading or copying.
     */
    public static void showConfigText(AdminConfigActivity activity, EditText configText, View view) {
        TextView text = new TextView(activity);
        // Converts 16 dp to pixels, truncated toward zero. At a density of 2.0 this gives 32 px;
        // at 1.5 it gives 24 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextIsSelectable(true);
        // Copies the text box as it is now, including edits not yet saved. The text is not re-read
        // from the store.
        text.setText(configText.getText());
        android.widget.ScrollView scroll = new android.widget.ScrollView(activity);
        scroll.addView(text);
        new AlertDialog.Builder(activity)
                .setTitle(activity.selectedKey())
                .setView(scroll)
                .setPositiveButton(R.string.common_Close, null)
                .show();
    }
}
