/*
 * Lists the signed-in account's backups, makes new backups of the device's favorites and restores
 * a picked backup into the favorites. onCreate builds the views in code with a BackupPresenter as
 * the list's adapter, then runs syncAccount. When nobody is signed in, the user is sent to sign
 * in. Otherwise loadList reads the backups off the main thread and handleResult fills the list.
 * The outcome of each step is handled in a static method that takes the activity, such as
 * handleToggle, handleResult, handleBoolean and handleError, while the subscriptions pass this
 * activity to helper consumer objects. The activity's state is shared by these steps: disposables
 * holds every subscription and is cleared in onDestroy, backups keeps the listed backups, and
 * pending keeps the backup awaiting confirmation.
 */
package com.zalsavel.mangarock.android.screens_v3.backup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import zalsavel.AccountServicesProvider;
import zalsavel.BackupActionListener;
import zalsavel.BackupPresenter;
import zalsavel.BackupRepository;
import zalsavel.BackupRestoreBooleanConsumer;
import zalsavel.BackupRestoreClickListener;
import zalsavel.BackupRestoreDialogClickListener;
import zalsavel.BackupRestoreErrorConsumer;
import zalsavel.BackupRestoreErrorDisplayConsumer;
import zalsavel.BackupRestoreErrorLogger;
import zalsavel.BackupRestoreErrorReporter;
import zalsavel.BackupRestoreFailureConsumer;
import zalsavel.BackupRestoreFlagConsumer;
import zalsavel.BackupRestoreFlagReporter;
import zalsavel.BackupRestoreKeyFunction;
import zalsavel.BackupRestoreLoadCallable;
import zalsavel.BackupRestoreObjectConsumer;
import zalsavel.BackupRestoreStartRunnable;
import zalsavel.BackupRestoreTask;
import zalsavel.BackupRestoreToggleConsumer;
import zalsavel.DialogHelper;
import zalsavel.FavoriteRecord;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.SyncData;

/**
 * Backup and restore of the library in the user's cloud account. The list shows the account's
 * backups (newest first); "Back up now" keeps the device's favorites as a new backup (members
 * only); picking a backup, or "restore the latest backup", brings its titles back into the
 * favorites after a confirmation. Opened with restore=true, it asks at once to restore the latest
 * backup.
 */
public class BackupRestoreNewActivity extends BaseActivity implements BackupActionListener {
    static final Logger log = Logger.builder().tag("BackupRestore").build();

    /**
     * handleResult reads this extra and removes it on first use, so the restore prompt appears
     * only once even when the list is loaded again after a backup.
     */
    public static final String EXTRA_RESTORE = "restore";
    /** Where backup files of the library are kept in the account's cloud storage. */
    static final String BACKUP_PATH = "library";
    /** The request of the account screen opened to sign in. */
    static final int REQUEST_SIGN_IN = 9;

    /**
     * Every subscription of this screen is added here; clearing it in onDestroy disposes them, so
     * no result arrives after the activity is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BackupPresenter presenter;
    /**
     * The same list instance is handed to the presenter each time; handleResult refills it in
     * place.
     */
    private final List<MRUserDataModel.Backup> backups = new ArrayList<>();
    /** The backup the user picked to restore, asked about in the confirmation dialog. */
    private MRUserDataModel.Backup pending;

    public static void open(Context context, boolean restore) {
        Intent intent = new Intent(context, BackupRestoreNewActivity.class);
        intent.putExtra(EXTRA_RESTORE, restore);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.actionbar_title_Backup_Restore);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        // Converts 16 density-independent pixels to pixels; at a density of 2.0 this gives 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, 0);
        header.setText(R.string.backup_header_message);
        layout.addView(header);
        Button backupNow = new Button(this);
        backupNow.setText(R.string.backup_now);
        backupNow.setOnClickListener(new BackupRestoreClickListener(this));
        layout.addView(backupNow);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        presenter = new BackupPresenter(this);
        list.setAdapter(presenter);
        // A height of 0 with weight 1 gives the list all the height left below the header and the
        // button.
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
        // Runs only after presenter is set, because the result handlers such as handleResult and
        // showError use it.
        syncAccount();
    }

    /**
     * The account's documents are read again first, so the list has the latest backups.
     */
    void syncAccount() {
        // The sync runs on the io scheduler and its outcome is delivered on the main thread, where
        // the dialogs and the list are touched.
        disposables.add(AccountServicesProvider.getInstance().syncAccount().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BackupRestoreToggleConsumer(this), new BackupRestoreErrorDisplayConsumer(this)));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    void loadList() {
        // BackupRestoreLoadCallable is run on the io scheduler, so the account service is not
        // called on the main thread.
        disposables.add(Observable.fromCallable(BackupRestoreLoadCallable.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BackupRestoreObjectConsumer(this), new BackupRestoreErrorDisplayConsumer(this)));
    }

    /**
     * The account's backups, newest first.
     */
    public static List<MRUserDataModel.Backup> loadBackups() throws Exception {
        return AccountServicesProvider.getAccountService().loadBackups();
    }

    /**
     * The account was read again (true when somebody is signed in): the backups are listed. With
     * nobody signed in, the user is asked to sign in first (as Import/Export does); the screen
     * closes when they don't.
     */
    public static void handleToggle(final BackupRestoreNewActivity activity, Boolean signedIn) {
        // A null result counts as not signed in.
        if (!Boolean.TRUE.equals(signedIn)) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is not cancelable and only has Cancel and Continue, so Cancel is
                    // the only way to reach this line, and it closes the screen.
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        activity.finish();
                        return;
                    }
                    activity.startActivityForResult(new Intent(activity, MRCloudReactNativeActivity.class), REQUEST_SIGN_IN,
                            new PreferenceManager.OnActivityResultListener() {
                                @Override
                                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // The result code is not read; the login state is checked
                                    // directly instead. If the user is signed in, syncAccount runs
                                    // again and restarts the flow begun in onCreate; otherwise the
                                    // screen closes.
                                    if (AccountServicesProvider.getInstance().isLoggedIn()) {
                                        activity.syncAccount();
                                    } else {
                                        activity.finish();
                                    }
                                    return true;
                                }
                            });
                }
            };
            // setCancelable(false) stops back or an outside tap from dismissing the dialog without
            // an answer.
            DialogHelper.createAlertDialogBuilder(activity)
                    .setMessage(R.string.backup_need_account_msg)
                    .setTitle(R.string.download_error_No_account_title)
                    .setCancelable(false)
                    .setNegativeButton(R.string.common_Cancel, listener)
                    .setPositiveButton(R.string.common_Continue, listener)
                    .show();
            return;
        }
        activity.loadList();
    }

    /**
     * The backups were loaded.
     */
    @SuppressWarnings("unchecked")
    public static void handleResult(BackupRestoreNewActivity activity, Object result) {
        // Clearing before addAll makes a reload replace the list rather than append to it. The
        // unchecked cast requires the result to be a list of Backup.
        activity.backups.clear();
        activity.backups.addAll((List<MRUserDataModel.Backup>) result);
        activity.presenter.setBackups(activity.backups);
        if (activity.getIntent().getBooleanExtra(EXTRA_RESTORE, false)) {
            // The extra is removed before the flow starts, so a later handleResult does not open
            // the prompt again.
            activity.getIntent().removeExtra(EXTRA_RESTORE);
            startRestoreFlow(activity);
        }
    }

    /**
     * The backups could not be loaded: the list offers a retry.
     */
    public static void showError(BackupRestoreNewActivity activity, Throwable error) {
        logError(error);
        activity.presenter.showError();
    }

    /**
     * "Back up now".
     */
    public static void handleClick(BackupRestoreNewActivity activity, View view) {
        activity.onBackupStarted();
    }

    /**
     * The confirmation to restore the picked backup was answered.
     */
    public static void handleDialogClick(BackupRestoreNewActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only a positive answer with a pending backup restores. The task is posted to the decor
        // view, so it runs on a later pass of the main loop, after this click handler returns.
        // pending is cleared after any answer.
        if (which == DialogInterface.BUTTON_POSITIVE && activity.pending != null) {
            activity.getWindow().getDecorView().post(new BackupRestoreTask(activity, activity.pending));
        }
        activity.pending = null;
    }

    /**
     * Restores the latest backup, after a confirmation.
     */
    public static void startRestoreFlow(BackupRestoreNewActivity activity) {
        // Index 0 is the newest backup, going by the order loadBackups returns. With no backups,
        // nothing happens and no message is shown.
        if (!activity.backups.isEmpty()) {
            activity.onBackupSelected(activity.backups.get(0));
        }
    }

    /**
     * Restores the backup: its titles become favorites again.
     */
    public static void startRestore(BackupRestoreNewActivity activity, MRUserDataModel.Backup backup) {
        // The progress dialog cannot be cancelled; handleFlag or handleError hides it.
        activity.showProgressDialog(0, R.string.common_Loading, false);
        // doOnNext sits above subscribeOn, so the report runs on the io thread before the result
        // moves to the main thread.
        activity.disposables.add(AccountServicesProvider.getAccountService().restoreBackup(backup)
                .doOnNext(BackupRestoreFlagReporter.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BackupRestoreFlagConsumer(activity), new BackupRestoreErrorConsumer(activity)));
    }

    /**
     * The restore ended.
     */
    public static void handleFlag(BackupRestoreNewActivity activity, Boolean restored) {
        activity.hideProgressDialog();
        activity.showToast(R.string.backup_restored);
    }

    public static void reportFlag(Boolean restored) {
        log.info("backup restored: %s", restored);
    }

    /**
     * The restore failed.
     */
    public static void handleError(BackupRestoreNewActivity activity, Throwable error) {
        activity.hideProgressDialog();
        reportError(error);
        Toast.makeText(activity, activity.getString(R.string.backup_failed, error.getMessage()), Toast.LENGTH_LONG).show();
    }

    /**
     * Backs up the device's favorites when the account is a member's: the key of the new backup is
     * its time.
     */
    void backUp() {
        // The current time in milliseconds is the backup's key and the base of its file name. For
        // example, key 12345 gives the file 12345.json at the path library/12345.json.
        String key = String.valueOf(System.currentTimeMillis());
        showProgressDialog(0, R.string.common_Loading, false);
        // Because subscribeOn applies to the whole chain, isPremium and the key function both run
        // on the io thread.
        disposables.add(Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return AccountServicesProvider.getAccountService().isPremium();
                    }
                })
                .flatMap(new BackupRestoreKeyFunction(this, key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BackupRestoreBooleanConsumer(this), new BackupRestoreFailureConsumer(this)));
    }

    /**
     * For a member, writes the favorites as a backup file and records it in the account under
     * key; emits whether a backup was made.
     */
    public static Observable<Boolean> handleKey(BackupRestoreNewActivity activity, final String key, Boolean premium) {
        // A null or false answer counts as a non-member. FALSE is emitted with no upload, and
        // handleBoolean shows it as the premium-required message.
        if (!Boolean.TRUE.equals(premium)) {
            return Observable.just(Boolean.FALSE);
        }
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                SyncData data = new SyncData();
                data.favorites = new ArrayList<>();
                FavoriteDataSource favorites = FavoriteDataSource.getInstance();
                // Only the favorites of the data source's current user id are written, each
                // wrapped in a FavoriteRecord, then serialized with Gson to UTF-8 JSON.
                for (Favorite favorite : favorites.getFavorites(favorites.getUserId()).values()) {
                    data.favorites.add(new FavoriteRecord(favorite));
                }
                byte[] bytes = Injector.instance.gson().toJson(data).getBytes("UTF-8");
                String name = key + ".json";
                // The upload happens before the record is saved. If the upload throws, saveBackup
                // is not reached and the error goes through doOnError to the subscriber's error
                // handler.
                AccountServicesProvider.getAccountService().uploadBackup(name, "application/json", BACKUP_PATH, bytes);
                return BACKUP_PATH + "/" + name;
            }
        }).flatMap(new io.reactivex.functions.Function<String, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(String file) {
                // The record is saved under the same key used for the file name.
                return BackupRepository.saveBackup(BackupRepository.BackupType.New, key, file, false);
            }
        }).doOnError(BackupRestoreErrorLogger.INSTANCE);
    }

    /**
     * The backup ended: made (the list is read again), or refused for a non-member.
     */
    public static void handleBoolean(BackupRestoreNewActivity activity, Boolean done) {
        activity.hideProgressDialog();
        if (Boolean.TRUE.equals(done)) {
            activity.showToast(R.string.backup_done);
            // After a successful backup, the account is synced again through the same chain as
            // syncAccount, so the new backup reaches the list.
            activity.disposables.add(AccountServicesProvider.getInstance().syncAccount().toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BackupRestoreToggleConsumer(activity), new BackupRestoreErrorDisplayConsumer(activity)));
        } else {
            activity.showMessage(R.string.backup_premium_required);
        }
    }

    /**
     * The backup failed.
     */
    public static void handleFailure(BackupRestoreNewActivity activity, Throwable error) {
        activity.hideProgressDialog();
        Toast.makeText(activity, activity.getString(R.string.backup_failed, error.getMessage()), Toast.LENGTH_LONG).show();
    }

    /**
     * Logs a failure to load the list, as called from showError.
     */
    public static void logError(Throwable error) {
        log.e(error, "backup failed");
    }

    /**
     * Logs a failed restore, as called from handleError.
     */
    public static void reportError(Throwable error) {
        log.e(error, "restore failed");
    }

    // --- BackupActionListener ---

    @Override
    public void onBackupStarted() {
        backUp();
    }

    @Override
    public void onRestoreStarted() {
        startRestoreFlow(this);
    }

    @Override
    public void onBackupSelected(MRUserDataModel.Backup backup) {
        // Stored until handleDialogClick reads it; a second pick before the answer replaces it.
        pending = backup;
        BackupRestoreDialogClickListener listener = new BackupRestoreDialogClickListener(this);
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.backup_restore_confirm, backup.time == null ? backup.file : backup.time.toString()))
                .setPositiveButton(R.string.account_btn_restore, listener)
                .setNegativeButton(R.string.common_Cancel, listener)
                .show();
    }

    @Override
    public void onRestoreSelected(MRUserDataModel.Backup backup) {
        // Restores at once, without the confirmation that onBackupSelected asks for.
        startRestore(this, backup);
    }

    @Override
    public void onDeleteRequested() {
        log.d("backups are not deleted from here");
    }

    /**
     * The list's retry row: the backups are read again.
     */
    @Override
    public void onDismiss() {
        // The list's retry row loads the backups only, without syncing the account first.
        loadList();
    }
}
