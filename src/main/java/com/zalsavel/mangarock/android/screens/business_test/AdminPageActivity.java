/*
 * Shows the app's build facts and one row per remote config document, marking the documents that
 * have a stored value, and can remove every stored value at once. onCreate fills the facts text,
 * and onResume rebuilds the list each time the screen comes back. The list's row order is
 * CONFIG_KEYS order, so a tapped position maps straight to a key for AdminConfigActivity. The
 * static methods take the activity as a parameter, so objects outside the class, such as the
 * handlers given to subscribe, can update its views and dialogs. A reset ends in a dialog whose
 * buttons either restart the app or refresh the list.
 */
package com.zalsavel.mangarock.android.screens.business_test;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.ProcessPhoenix;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import zalsavel.AdminPageCallable;
import zalsavel.AdminPageDialogClickListener;
import zalsavel.AdminPageErrorHandler;
import zalsavel.AdminPageFailureHandler;
import zalsavel.AdminPageListHandler;
import zalsavel.AdminPageStatusHandler;
import zalsavel.AdminPageTextHandler;
import zalsavel.ServerConfigStore;
import zalsavel.AppBootstrap;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.RxComposerHolder;

/**
 * Business-test home: the app build facts, and the list of remote config documents (a tap opens
 * one in AdminConfigActivity, where a stored one is marked). "Reset all" drops every stored
 * document and offers to restart.
 */
public class AdminPageActivity extends BaseActivity {
    /**
     * Shared by the static failure and error methods, which have no instance logger.
     */
    private static final Logger LOG = Logger.builder().tag("AdminPage").build();

    /**
     * Package-private rather than private because displayText and displayList are static and reach
     * the views through the activity passed to them.
     */
    TextView infoText;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_page);
        setTitle(R.string.admin_page_title);
        infoText = (TextView) findViewById(R.id.admin_page_text);
        listView = (ListView) findViewById(R.id.admin_page_list);
        // The row position is used directly as an index into CONFIG_KEYS, which only works because
        // fetchPage builds one row per key in that same order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdminPageActivity.this, AdminConfigActivity.class);
                intent.putExtra(AdminConfigActivity.EXTRA_KEY, AdminConfigActivity.CONFIG_KEYS.get(position));
                startActivity(intent);
            }
        });
        findViewById(R.id.admin_page_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAll();
            }
        });
        // Locale.US keeps the numbers in ASCII digits whatever the device locale is. The string is
        // built eagerly and no schedulers are applied, so the text handler runs during onCreate
        // itself.
        Observable.just(String.format(Locale.US, "package %s\nversion code %d\nenvironment %s\nSDK %d",
                AppBootstrap.getPackageName(), AppBootstrap.getVersionCode(), AppBootstrap.getEnvironment(), AppBootstrap.getSdkVersion()))
                .subscribe(new AdminPageTextHandler(this), new AdminPageErrorHandler(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listed again on return, as a document may have been saved or reset meanwhile.
        refreshList();
    }

    /**
     * Runs AdminPageCallable.instance through the same lifecycle binding and scheduler composer as
     * resetAll, so a result arriving after the activity ends is dropped.
     */
    void refreshList() {
        Observable.fromCallable(AdminPageCallable.instance)
                .compose(bindToLifecycle())
                .compose(RxComposerHolder.applySchedulers())
                .subscribe(new AdminPageListHandler(this), new AdminPageErrorHandler(this));
    }

    /**
     * The config documents, each marked "(stored)" when one is kept in place of the default.
     */
    public static List<String> fetchPage() {
        // A key counts as stored whenever getString returns non-null, so even a stored empty
        // string is marked. For example, keys ["a", "b"] with only "b" stored give rows ["a", "b
        // (stored)"].
        ServerConfigStore store = Injector.getAppComponent().getApiEndpoints();
        List<String> rows = new ArrayList<String>();
        for (String key : AdminConfigActivity.CONFIG_KEYS) {
            rows.add(store.getString(key) != null ? key + " (stored)" : key);
        }
        return rows;
    }

    public static void displayList(AdminPageActivity activity, List rows) {
        activity.listView.setAdapter(new ArrayAdapter<Object>(activity, android.R.layout.simple_list_item_1, rows));
    }

    public static void displayText(AdminPageActivity activity, String text) {
        activity.infoText.setText(text);
    }

    /**
     * Removes only the keys that hold a value and counts them. If three keys exist and two are
     * stored, two removals happen and count is 2. With nothing stored, count is 0 and the dialog
     * still appears.
     */
    void resetAll() {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                ServerConfigStore store = Injector.getAppComponent().getApiEndpoints();
                int count = 0;
                for (String key : AdminConfigActivity.CONFIG_KEYS) {
                    if (store.getString(key) != null) {
                        store.remove(key);
                        count++;
                    }
                }
                // The count fills the placeholder of the admin_page_reset_all_done string, and the
                // result becomes the dialog message in showStatus.
                return getString(R.string.admin_page_reset_all_done, count);
            }
        })
                .compose(bindToLifecycle())
                .compose(RxComposerHolder.applySchedulers())
                .subscribe(new AdminPageStatusHandler(this), new AdminPageFailureHandler(this));
    }

    /**
     * The outcome of "Reset all": asks whether to restart so every part reads the defaults.
     */
    public static void showStatus(AdminPageActivity activity, String status) {
        // Only the Yes button carries success true, and handleDialogClick needs both that flag and
        // BUTTON_POSITIVE before it restarts.
        new AlertDialog.Builder(activity)
                .setMessage(status)
                .setNegativeButton(R.string.common_No, new AdminPageDialogClickListener(activity, false))
                .setPositiveButton(R.string.common_Yes, new AdminPageDialogClickListener(activity, true))
                .show();
    }

    /**
     * The OK button carries success false, so closing this dialog refreshes the list and never
     * restarts. String.valueOf turns a null message into the text "null" instead of throwing.
     */
    public static void showFailure(AdminPageActivity activity, Throwable throwable) {
        LOG.error(throwable, "reset failed");
        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_Error)
                .setMessage(String.valueOf(throwable.getMessage()))
                .setPositiveButton(R.string.common_Ok, new AdminPageDialogClickListener(activity, false))
                .show();
    }

    /**
     * Covers failures of the facts text and of the list load, which only show a long toast and
     * leave the screen as it was.
     */
    public static void showError(AdminPageActivity activity, Throwable throwable) {
        LOG.error(throwable, "admin page");
        Toast.makeText(activity, String.valueOf(throwable.getMessage()), Toast.LENGTH_LONG).show();
    }

    /**
     * Yes on a done reset restarts the app; any other button closes the dialog and refreshes the
     * list.
     */
    public static void handleDialogClick(AdminPageActivity activity, boolean success, DialogInterface dialog, int which) {
        // The dialog is dismissed first in both branches, before a restart or a refresh replaces
        // what is on screen.
        dialog.dismiss();
        if (success && which == DialogInterface.BUTTON_POSITIVE) {
            ProcessPhoenix.triggerRebirth(activity);
        } else {
            activity.refreshList();
        }
    }
}
