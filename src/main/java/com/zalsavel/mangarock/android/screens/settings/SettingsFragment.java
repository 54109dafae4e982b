/*
 * Builds the advanced settings list in code inside settings_container: section headers, tappable
 * text rows, switch rows and one checkbox row. Each switch row's key goes to storeFor, which sends
 * keys starting with "viewer-" to mViewerSettings and all others to mSourceSettings. The
 * migrate-reminder switch is the one switch stored in AppPreferences instead. Every text row
 * shares one kind of click listener, and onViewClick works out which row was tapped by comparing
 * view identity with the row fields. Cache size, cache clearing, sharing and unlinking run through
 * Rx. Their results come back to static methods that first check getContext(), because the
 * fragment may have detached by then.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import zalsavel.AppPreferences;
import zalsavel.FragmentBooleanConsumer;
import zalsavel.FragmentBooleanDialogListener;
import zalsavel.FragmentCheckBoxClickListener;
import zalsavel.FragmentCheckChangeListener;
import zalsavel.FragmentDialogClickListener;
import zalsavel.FragmentLongConsumer;
import zalsavel.FragmentThrowableConsumer;
import zalsavel.FragmentViewClickListener;
import zalsavel.Injector;
import zalsavel.LibraryDefaultsProvider;
import zalsavel.Logger;
import zalsavel.RxComposerHolder;
import zalsavel.SettingSyncRepository;
import zalsavel.SettingsBooleanConsumer;
import zalsavel.SettingsCheckChangeListener;
import zalsavel.SettingsDialogClickListener;
import zalsavel.SettingsErrorLogConsumer;
import zalsavel.SettingsErrorShowConsumer;
import zalsavel.SettingsFragmentCallable;
import zalsavel.SocialAuthService;
import zalsavel.SwitchClickListener;
import zalsavel.UnlinkErrorConsumer;
import zalsavel.ViewerPreferences;

/**
 * The advanced settings: theme, reader, notifications, library and data. Each switch is stored
 * as soon as it changes (under the key kept in its tag) and the settings are then pushed to the
 * user's account. Handlers are static, reached through the forwarders in zalsavel.
 */
public class SettingsFragment extends BaseFragment {
    private static final Logger LOG = Logger.builder().tag("Settings").build();
    /**
     * The argument key that newInstance writes and onViewCreated reads to decide whether the theme
     * dialog opens at once.
     */
    private static final String ARG_PAGE = "page";

    /**
     * The app theme index read by ThemeHelper: 0 light, 1 dark.
     */
    static final String KEY_THEME = "app-theme-config-value";

    /** The library store, the one object the settings sync reads and writes (Injector.appPreferences()). */
    @Inject
    public LibraryDefaultsProvider mSourceSettings;
    /**
     * Receives every key starting with "viewer-", through storeFor.
     */
    @Inject
    public ViewerPreferences mViewerSettings;
    /**
     * Its login state decides whether the sharing switch and the unlink row are built at all.
     * Sharing changes and unlinking also run through it.
     */
    @Inject
    public SocialAuthService mAccountRepository;

    private LinearLayout container;
    private TextView themeSummary;
    private TextView cacheSummary;
    /**
     * Stays null when the user is not logged in. applyBoolean and handleError check it for null
     * before resyncing it.
     */
    private Switch shareSwitch;
    /**
     * Kept only so onViewClick can tell the tapped row by identity. unlinkRow stays null when the
     * user is logged out, so no tap ever matches it.
     */
    private View themeRow;
    private View cacheRow;
    private View downloadRow;
    private View unlinkRow;

    /**
     * The page is put in the arguments Bundle, which the framework keeps when the fragment is
     * recreated.
     */
    public static SettingsFragment newInstance(int page) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected in onCreate, which runs before onCreateView reads the injected stores.
        Injector.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_settings, parent, false);
        container = (LinearLayout) view.findViewById(R.id.settings_container);

        addHeader(inflater, R.string.settings_section_General);
        themeRow = addTextRow(inflater, R.string.settings_theme);
        themeSummary = (TextView) themeRow.findViewById(R.id.settings_row_summary);
        // Called again by onDialogClick after a theme change, so the summary always reflects
        // KEY_THEME.
        bindThemeSummary();

        addHeader(inflater, R.string.settings_section_reader);
        // Each "viewer-" key is both read and written through mViewerSettings, so the shown state
        // matches what the switch saves.
        addStoreSwitch(inflater, R.string.settings_viewer_smart_reading, "viewer-smart-reading");
        addStoreSwitch(inflater, R.string.settings_viewer_auto_direction, "viewer-auto-reading-direction");
        addStoreSwitch(inflater, R.string.settings_viewer_show_new_chapter, "viewer-show-new-chapter");
        addStoreSwitch(inflater, R.string.settings_viewer_auto_lock_zoom, "viewer-auto-lock-zoom");
        addStoreSwitch(inflater, R.string.settings_viewer_device_brightness, "viewer-enable-device-brightness");
        addStoreSwitch(inflater, R.string.settings_viewer_screen_dim, "viewer-auto-lock-screen-dim");
        addStoreSwitch(inflater, R.string.settings_viewer_volume_navigation, "viewer-volume-navigation");
        addStoreSwitch(inflater, R.string.settings_viewer_reverse_volume, "viewer-reverse-volume-button");
        addStoreSwitch(inflater, R.string.settings_viewer_double_back, "viewer-double-back-to-exit");

        addHeader(inflater, R.string.settings_section_notifications);
        // These keys do not start with "viewer-", so storeFor sends them to mSourceSettings.
        addStoreSwitch(inflater, R.string.settings_notify_new_chapters, "favorite-notify-new-chap");
        addStoreSwitch(inflater, R.string.settings_notify_stack, "favorite-stack-notifications");
        addStoreSwitch(inflater, R.string.settings_notify_wallpapers, "new-wallpaper-notify");
        addStoreSwitch(inflater, R.string.settings_notify_spins, "spins-full-notify");

        addHeader(inflater, R.string.settings_section_library);
        downloadRow = addTextRow(inflater, R.string.settings_download_title);
        View groupRow = inflater.inflate(R.layout.item_settings_checkbox, container, false);
        ((TextView) groupRow.findViewById(R.id.settings_row_title)).setText(R.string.settings_group_by_sources);
        CheckBox groupBox = (CheckBox) groupRow.findViewById(R.id.settings_row_checkbox);
        // Only the downloads key is read here. A click writes it together with the favorites key,
        // so the two keys stay equal as long as all changes come from this row.
        groupBox.setChecked(mSourceSettings.getBoolean("downloaded-group-by-sources"));
        groupRow.setOnClickListener(new FragmentCheckBoxClickListener(this, groupBox));
        container.addView(groupRow);
        // Kept in the app-wide preferences, so the static listener stores it.
        addSwitch(inflater, R.string.settings_migrate_reminder, "show-migrate-favorite-pref",
                AppPreferences.getBoolean("show-migrate-favorite-pref", false), SettingsCheckChangeListener.instance);

        addHeader(inflater, R.string.settings_section_data);
        if (mAccountRepository.isLoggedIn()) {
            // Turning sharing on or off is confirmed first (onSwitchChanged of the fragment).
            shareSwitch = addSwitch(inflater, R.string.settings_share_data, null,
                    mAccountRepository.isSharingEnabled(), new FragmentCheckChangeListener(this));
        }
        cacheRow = addTextRow(inflater, R.string.settings_clear_cache);
        cacheSummary = (TextView) cacheRow.findViewById(R.id.settings_row_summary);
        if (mAccountRepository.isLoggedIn()) {
            unlinkRow = addTextRow(inflater, R.string.settings_unlink_account);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache size is measured off the main thread.
        Observable.fromCallable(new SettingsFragmentCallable(this))
                .compose(bindToLifecycle())
                .compose(RxComposerHolder.applySchedulers())
                .subscribe(new FragmentLongConsumer(this), new FragmentThrowableConsumer(this));
        // Opens the theme dialog only on first creation. After the recreate that a theme change
        // triggers, savedInstanceState is non-null, so the dialog does not reopen.
        if (savedInstanceState == null && getArguments() != null
                && getArguments().getInt(ARG_PAGE) == SettingsActivity.PAGE_THEME) {
            showThemeDialog(this);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Rows
    // ---------------------------------------------------------------------------------------------

    private void addHeader(LayoutInflater inflater, int titleRes) {
        TextView header = (TextView) inflater.inflate(R.layout.item_settings_header, container, false);
        header.setText(titleRes);
        container.addView(header);
    }

    private View addTextRow(LayoutInflater inflater, int titleRes) {
        View row = inflater.inflate(R.layout.item_settings_text, container, false);
        ((TextView) row.findViewById(R.id.settings_row_title)).setText(titleRes);
        // Each text row gets its own listener object, but all of them end up in onViewClick.
        row.setOnClickListener(new FragmentViewClickListener(this));
        container.addView(row);
        return row;
    }

    /**
     * A switch stored in the reader store (keys "viewer-...") or in the app's key-value store.
     */
    private void addStoreSwitch(LayoutInflater inflater, int titleRes, String key) {
        // Reads the current value from the same store the listener later writes, as chosen by
        // storeFor.
        addSwitch(inflater, titleRes, key, storeFor(this, key).getBoolean(key), new FragmentCheckChangeListener(this));
    }

    private Switch addSwitch(LayoutInflater inflater, int titleRes, String key, boolean checked,
                             CompoundButton.OnCheckedChangeListener listener) {
        View row = inflater.inflate(R.layout.item_settings_switch, container, false);
        ((TextView) row.findViewById(R.id.settings_row_title)).setText(titleRes);
        Switch switchView = (Switch) row.findViewById(R.id.settings_row_switch);
        // The tag carries the key that onSwitchChanged and onFragmentSwitchChanged read back when
        // the switch flips.
        switchView.setTag(key);
        switchView.setChecked(checked);
        // The listener is set after the stored value, so showing it stores nothing.
        switchView.setOnCheckedChangeListener(listener);
        // The listener is also handed to the row's click handler, and onSwitchClick sets it on the
        // switch again before toggling.
        row.setOnClickListener(new SwitchClickListener(switchView, listener));
        container.addView(row);
        // Returned so onCreateView can keep the sharing switch in shareSwitch.
        return switchView;
    }

    /**
     * The key must be non-null. For example, "viewer-auto-lock-zoom" goes to mViewerSettings,
     * while "favorite-notify-new-chap" goes to mSourceSettings.
     */
    private static zalsavel.KeyValueStore storeFor(SettingsFragment fragment, String key) {
        return key.startsWith("viewer-") ? fragment.mViewerSettings : fragment.mSourceSettings;
    }

    private void bindThemeSummary() {
        themeSummary.setVisibility(View.VISIBLE);
        // Any stored value other than 1 shows as light, including the default 0.
        themeSummary.setText(AppPreferences.getInt(KEY_THEME, 0) == 1 ? R.string.settings_theme_dark : R.string.settings_theme_light);
    }

    private static void showThemeDialog(SettingsFragment fragment) {
        // The item order must match the KEY_THEME values, because onDialogClick stores the chosen
        // index as the theme: 0 is light and 1 is dark.
        String[] themes = {fragment.getString(R.string.settings_theme_light), fragment.getString(R.string.settings_theme_dark)};
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.settings_theme)
                .setSingleChoiceItems(themes, AppPreferences.getInt(KEY_THEME, 0) == 1 ? 1 : 0,
                        new FragmentDialogClickListener(fragment))
                .setNegativeButton(R.string.common_Cancel, SettingsDialogClickListener.instance)
                .show();
    }

    // ---------------------------------------------------------------------------------------------
    // Handlers
    // ---------------------------------------------------------------------------------------------

    /**
     * Runs off the main thread: the bytes the app's caches take.
     */
    public static Object loadSettings(SettingsFragment fragment) {
        // Returns 0 once detached, since no activity means no cache directories to measure.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return 0L;
        }
        // Sums the internal and external cache sizes. A missing external cache directory adds 0
        // through sizeOf, so 3 MB internal plus none external gives 3 MB.
        return sizeOf(activity.getCacheDir()) + sizeOf(activity.getExternalCacheDir());
    }

    public static void applyLong(SettingsFragment fragment, long cacheBytes) {
        // Skips the update if the fragment detached while the size was being measured, or if the
        // view was never built.
        if (fragment.getContext() == null || fragment.cacheSummary == null) {
            return;
        }
        fragment.cacheSummary.setVisibility(View.VISIBLE);
        fragment.cacheSummary.setText(fragment.getString(R.string.settings_clear_cache_size,
                Formatter.formatShortFileSize(fragment.getContext(), cacheBytes)));
    }

    /**
     * The outcome of clearing the cache (true) or of turning sharing on or off.
     */
    public static void applyBoolean(SettingsFragment fragment, Boolean result) {
        // The result value itself is not used. The switch is reset from the account, and the cache
        // size is measured again.
        if (fragment.getContext() == null) {
            return;
        }
        if (fragment.shareSwitch != null) {
            // Set from the account's current state rather than from the result, with the listener
            // detached so no confirm dialog opens.
            setCheckedQuietly(fragment.shareSwitch, fragment.mAccountRepository.isSharingEnabled(), new FragmentCheckChangeListener(fragment));
        }
        // The size is measured again after a change.
        Observable.fromCallable(new SettingsFragmentCallable(fragment))
                .compose(fragment.bindToLifecycle())
                .compose(RxComposerHolder.applySchedulers())
                .subscribe(new FragmentLongConsumer(fragment), new FragmentThrowableConsumer(fragment));
    }

    /**
     * Resyncing the switch here keeps it from staying in a state the account never reached after a
     * failed change.
     */
    public static void handleError(SettingsFragment fragment, Throwable throwable) {
        LOG.error(throwable, "settings error");
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), R.string.error_some_thing_wrong_message, Toast.LENGTH_SHORT).show();
            if (fragment.shareSwitch != null) {
                setCheckedQuietly(fragment.shareSwitch, fragment.mAccountRepository.isSharingEnabled(), new FragmentCheckChangeListener(fragment));
            }
        }
    }

    /**
     * A switch of the app-wide preferences changed: stored under the key in its tag.
     */
    public static void onSwitchChanged(CompoundButton button, boolean isChecked) {
        // Only the migrate-reminder switch is built with this listener, and its tag holds a String
        // key.
        String key = (String) button.getTag();
        AppPreferences.putBoolean(key, isChecked);
        SettingSyncRepository.pushSettings();
    }

    /**
     * A switch of the fragment's stores changed; the sharing switch is confirmed first.
     */
    public static void onFragmentSwitchChanged(SettingsFragment fragment, CompoundButton button, boolean isChecked) {
        // The identity check comes before reading the tag, because the sharing switch's tag is
        // null.
        if (button == fragment.shareSwitch) {
            // Back to the stored state until the change is confirmed.
            setCheckedQuietly(fragment.shareSwitch, !isChecked, new FragmentCheckChangeListener(fragment));
            new AlertDialog.Builder(fragment.getContext())
                    .setTitle(R.string.settings_share_data)
                    .setMessage(isChecked ? R.string.settings_share_data_on_message : R.string.settings_share_data_off_message)
                    .setNegativeButton(R.string.common_Cancel, SettingsDialogClickListener.instance)
                    .setPositiveButton(R.string.common_Ok, new FragmentBooleanDialogListener(fragment, isChecked))
                    .show();
            return;
        }
        String key = (String) button.getTag();
        // Written to the store storeFor picks for the tag key, then the settings are pushed.
        storeFor(fragment, key).putBoolean(key, isChecked);
        SettingSyncRepository.pushSettings();
    }

    /**
     * A tap on a switch row flips its switch, which its listener then stores.
     */
    public static void onSwitchClick(Switch switchView, CompoundButton.OnCheckedChangeListener listener, View view) {
        // Setting the listener again first makes sure the toggle reaches it. The toggle then fires
        // onCheckedChanged, which saves the new value.
        switchView.setOnCheckedChangeListener(listener);
        switchView.toggle();
    }

    /**
     * The group-by-sources row: both the downloads and the favorites lists follow it.
     */
    public static void onCheckBoxClick(SettingsFragment fragment, CheckBox checkBox, View view) {
        // The click lands on the row, not on the box, so the new value is worked out by hand and
        // then shown.
        boolean checked = !checkBox.isChecked();
        checkBox.setChecked(checked);
        // Both lists get the same value from this one row.
        fragment.mSourceSettings.putBoolean("downloaded-group-by-sources", checked);
        fragment.mSourceSettings.putBoolean("favorites-group-by-sources", checked);
        SettingSyncRepository.pushSettings();
    }

    public static void onViewClick(SettingsFragment fragment, View view) {
        // Rows that were never built are null, and a tapped view never equals null, so those
        // branches are simply skipped.
        if (view == fragment.themeRow) {
            showThemeDialog(fragment);
        } else if (view == fragment.downloadRow) {
            fragment.startActivity(new Intent(fragment.getContext(), SettingsDownloadActivity.class));
        } else if (view == fragment.cacheRow) {
            new AlertDialog.Builder(fragment.getContext())
                    .setTitle(R.string.settings_clear_cache)
                    .setMessage(R.string.settings_clear_cache_message)
                    .setNegativeButton(R.string.common_Cancel, SettingsDialogClickListener.instance)
                    .setPositiveButton(R.string.common_Clear, new ClearCacheClickListener(fragment))
                    .show();
        } else if (view == fragment.unlinkRow) {
            new AlertDialog.Builder(fragment.getContext())
                    .setTitle(R.string.settings_unlink_account)
                    .setMessage(R.string.settings_unlink_account_message)
                    .setNegativeButton(R.string.common_Cancel, SettingsDialogClickListener.instance)
                    .setPositiveButton(R.string.common_Ok, new UnlinkClickListener(fragment))
                    .show();
        }
    }

    /**
     * The theme choice: stored, then the screen is made again in the new theme. The More tab is
     * told (RESULT_OK) so the home screen follows.
     */
    public static void onDialogClick(SettingsFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Choosing the theme already in use only dismisses the dialog. With 0 stored, picking 1
        // stores 1, shows dark, sets RESULT_OK and recreates the activity.
        if (AppPreferences.getInt(KEY_THEME, 0) != which) {
            AppPreferences.putInt(KEY_THEME, which);
            fragment.bindThemeSummary();
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.setResult(android.app.Activity.RESULT_OK);
                activity.recreate();
            }
        }
    }

    /**
     * Only closes the dialog.
     */
    public static void onDialogConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The confirmed sharing change: the account turns sharing on or off (enabled), then the switch
     * shows the account's state.
     */
    public static void onPositiveClick(SettingsFragment fragment, boolean enabled, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The account call runs through the lifecycle binding and the Flowable composer. Its
        // outcome goes to the fragment's boolean consumer, and errors go to the throwable
        // consumer.
        fragment.mAccountRepository.setSharingEnabled(enabled)
                .compose(fragment.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applyFlowableComposer())
                .subscribe(new FragmentBooleanConsumer(fragment), new FragmentThrowableConsumer(fragment));
    }

    /**
     * Empties the app's cache folders off the main thread; the size shown is measured again after.
     */
    static void clearCache(final SettingsFragment fragment) {
        // Both directories are read at once on the calling thread, so the fragment must still be
        // attached here. The background work then uses the saved File objects.
        final File cacheDir = fragment.getActivity().getCacheDir();
        final File externalCacheDir = fragment.getActivity().getExternalCacheDir();
        Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The non-short-circuit & empties the external cache even if the internal one
                // fails. For example, false and true still runs both and gives false.
                return deleteContents(cacheDir) & deleteContents(externalCacheDir);
            }
        })
                .compose(fragment.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applyFlowableComposer())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean cleared) {
                        // The "done" toast shows whether or not every file was deleted, but only
                        // while the fragment is attached.
                        if (fragment.getContext() != null) {
                            Toast.makeText(fragment.getContext(), R.string.settings_clear_cache_done, Toast.LENGTH_SHORT).show();
                        }
                        // Goes through applyBoolean so the sharing switch is resynced and the
                        // cache size is measured again.
                        applyBoolean(fragment, cleared);
                    }
                }, new FragmentThrowableConsumer(fragment));
    }

    /**
     * The unlink outcome is only logged and followed by a settings push. Nothing on screen changes
     * here.
     */
    public static void onBooleanResult(Boolean unlinked) {
        LOG.info("unlink account: %s", unlinked);
        SettingSyncRepository.pushSettings();
    }

    public static void handleUnlinkError(Throwable throwable) {
        LOG.error(throwable, "unlink account failed");
        showError(throwable);
    }

    public static void logError(Throwable throwable) {
        LOG.error(throwable, "settings");
    }

    /**
     * Uses the application context, so the toast can show even after the fragment has gone.
     */
    public static void showError(Throwable throwable) {
        logError(throwable);
        Toast.makeText(Injector.getAppComponent().getContext(), R.string.error_some_thing_wrong_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Not bound to the fragment's lifecycle, and its consumers are static instances, so unlinking
     * finishes even after the screen closes.
     */
    static void unlinkAccount(SettingsFragment fragment) {
        fragment.mAccountRepository.unlinkAccount()
                .compose(RxComposerHolder.<Boolean>applyFlowableComposer())
                .subscribe(SettingsBooleanConsumer.instance, UnlinkErrorConsumer.instance);
    }

    // ---------------------------------------------------------------------------------------------

    private static void setCheckedQuietly(Switch switchView, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        // The listener is detached during setChecked, so a programmatic change neither stores a
        // value nor opens the sharing dialog.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(listener);
    }

    /**
     * Adds up file lengths recursively, and a directory's own entry adds nothing. A null or
     * missing file counts 0, and a directory whose listing returns null counts 0. A folder holding
     * a 100-byte file and a subfolder with a 50-byte file gives 150.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties the directory but keeps the directory itself. Subdirectories are emptied before
     * their own delete, because File.delete fails on a non-empty directory. A single failure turns
     * the result false, but the loop still tries every other child. A null directory returns true.
     */
    private static boolean deleteContents(File dir) {
        boolean deleted = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleted &= deleteContents(child);
                }
                deleted &= child.delete();
            }
        }
        return deleted;
    }

    /**
     * The clear-cache dialog's OK.
     */
    private static final class ClearCacheClickListener implements DialogInterface.OnClickListener {
        /**
         * Kept so the OK click can pass the fragment to clearCache.
         */
        private final SettingsFragment fragment;

        ClearCacheClickListener(SettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is dismissed before the clearing starts.
            dialog.dismiss();
            clearCache(fragment);
        }
    }

    /**
     * The unlink dialog's OK.
     */
    private static final class UnlinkClickListener implements DialogInterface.OnClickListener {
        /**
         * Kept so the OK click can pass the fragment to unlinkAccount.
         */
        private final SettingsFragment fragment;

        UnlinkClickListener(SettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            unlinkAccount(fragment);
        }
    }
}
