/*
 * Runs the first sync between local reading data and the remote account for one activity, and
 * manages every dialog that sync needs. buildSyncSubscriptions decides whether to start;
 * buildInitialSyncTasks shows a loading dialog, watches host reachability and loads local and
 * remote counts, and onLocalCountsLoaded then starts the service in merge or delete mode, asking
 * the user first when both sides hold data. Progress and outcome arrive as SyncEvents through
 * observeSyncEvents. A failure leads to a retry dialog whose support path backs up local data,
 * uploads it and files a support request. State is shared through the static dialogRef slot and
 * the key-value flags retry-sync-showing, initial-sync-triggered, initial-sync-failed and
 * user-already-do-full-initial-sync.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognito.internal.util.StringUtils;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.data_sync.initial_sync.InitialSyncService;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zendesk.support.CreateRequest;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.functions.Predicate;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import kotlin.NoWhenBranchMatchedException;
import android.support.v7.app.AlertDialog;

/**
 * Util functions to sync local database to remote
 */
public class InitialSyncController {

  /**
   * Debug logger for reachability changes and remote deletion errors.
   */
  Logger logger = Logger.builder()
      .tag("AppSyncHelper").build();
  /**
   * Created lazily on first use by buildInitialSyncTasks, onLocalCountsError or the delete path,
   * then reused, so counting and remote deletion go through the same coordinator.
   */
  public InitialSyncCoordinator syncStore;
  /**
   * Held weakly so a controller that outlives its activity does not keep it alive; readers treat a
   * cleared reference as null and then mostly do nothing.
   */
  public WeakReference<Activity> activityRef;
  /**
   * Run by the log-out choices and after remote deletion; may be null, in which case those choices
   * only close their dialog.
   */
  Runnable logOutAction = null;

  /**
   * Static, so it stays true only until the first controller of the process has been built.
   */
  private static Boolean firstLaunch = true;
  /**
   * One shared slot for whichever of this class's dialogs was shown last. Every show path checks
   * it first, so only one of them is on screen at a time. Every dismiss listener sets it back to
   * null; the sync failed one does so only while the slot still holds its own dialog.
   */
  public static WeakReference<Dialog> dialogRef = null;

  /**
   * Takes the activity that will host the dialogs and an optional log-out action.
   */
  public InitialSyncController(Activity activity, Runnable logOutAction) {
    this.activityRef = new WeakReference<>(activity);
    this.logOutAction = logOutAction;

    if (firstLaunch) {
      // Resets both progress flags once per process; later controllers leave them as earlier code
      // set them, so re-creating the controller does not clear a retry-sync-showing set by a
      // running sync.
      Injector.instance.component.keyValueStore().putBoolean("retry-sync-showing", false);
      Injector.instance.component.keyValueStore().putBoolean("initial-sync-triggered", false);
    }

    firstLaunch = false;
  }

  public final Disposable observeSyncEvents() {
    // The activity is read once, at subscription time. Events go to that instance, or to null,
    // which onSyncEvent ignores through isActivityAlive. The bus carries other events too; only
    // sync events are taken.
    Activity currentActivity = this.activityRef != null ? this.activityRef.get() : null;
    Observable<SyncEvent> events = EventBus.events().ofType(SyncEvent.class);

    // applySchedulers supplies the thread switch. Errors go to onSyncEventError, which drops them,
    // and after any error this subscription has ended, so no later sync event is handled until
    // observeSyncEvents is called again.
    return Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<SyncEvent>applySchedulers(), "composer is null").apply(events))
        .subscribe(event -> onSyncEvent(this, currentActivity, (SyncEvent) event),
            error -> onSyncEventError((Throwable) error),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Returns the disposables the caller must hold and dispose. The list starts with an already
   * completed disposable, so it is never empty; when initial sync tasks are built, their list
   * replaces it and begins the same way.
   */
  public final List<Disposable> buildSyncSubscriptions() {
    List<Disposable> subscriptions = new ArrayList<>();

    boolean shouldBuildSyncTasks = false;
    Disposable monitorOnConnection = Observable.just(true)
        .subscribe(Functions.emptyConsumer(),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer());

    subscriptions.add(monitorOnConnection);

    // A sync starts only when neither this class's dialog nor an update dialog is showing.
    if (dialogRef != null && dialogRef.get() != null) {
      // A dialog whose weak reference has been cleared, or which is no longer on screen, does not
      // block the sync.
      shouldBuildSyncTasks = !dialogRef.get().isShowing();
    } else {
      shouldBuildSyncTasks = true;
    }

    // Start sync task if free
    if (shouldBuildSyncTasks && !UpdateChecker.isDialogShowing()) {
      if (canSync()) {
        if (!isFullSyncDone()) {
          // Example: sharing on, a source set and signed in, but user-already-do-full-initial-sync
          // false, so the counting flow runs here; with that flag true the else branch reloads
          // instead.
          subscriptions = buildInitialSyncTasks();
        } else {
          // Both conditions were just checked, so this mainly writes the done state into
          // LocalChapterStore before the reload.
          boolean isFullSyncDone = refreshFullSyncState();
          // Start full reload if user did do full sync
          if (isFullSyncDone) {
            LocalChapterStore.reloadAll();
          }
        }
      }
    }

    return subscriptions;
  }

  /**
   * Undoes showLoadingDialog. A BaseActivity that is not finishing gets the shared progress dialog
   * hidden and originalOrientation put back; a BaseRxActivity just has its own progress dialog
   * dismissed, even when finishing. Other activity types are left as they are.
   */
  public static void restoreOrientation(Activity activity) {
    if (activity instanceof BaseActivity) {
      BaseActivity baseActivity = (BaseActivity) activity;
      if (!baseActivity.isFinishing()) {
        // Hide loading dialog
        DialogHelper.dismissProgressDialog();

        // Restore orientation
        baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
      }
    }
    if (activity instanceof BaseRxActivity) {
      BaseRxActivity baseActivity = (BaseRxActivity) activity;
      baseActivity.dismissProgressDialog();
    }
  }

  /**
   * Called again for every progress event, each time with the new message and a fresh orientation
   * lock. For a BaseActivity the current orientation picks the lock: landscape gives sensor
   * landscape, anything else sensor portrait, so the screen can flip within that axis but not turn
   * to the other. Finishing or destroyed activities are skipped, and other activity types show
   * nothing.
   */
  public static void showLoadingDialog(Activity activity, String message) {
    if (activity instanceof BaseActivity) {
      BaseActivity baseActivity = (BaseActivity) activity;
      if (baseActivity.isFinishing() || baseActivity.isDestroyed()) {
        return;
      }

      // Show initialization progress dialog
      DialogHelper.showProgressDialog(baseActivity, message, false, null);

      // Lock orientation in case the screen is resized
      int currentOrientation = baseActivity.getResources().getConfiguration().orientation;
      int requestedOrientation = currentOrientation == Configuration.ORIENTATION_LANDSCAPE
          ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
          : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

      baseActivity.setRequestedOrientation(requestedOrientation);
    } else if (activity instanceof BaseRxActivity) {
      BaseRxActivity rxActivity = (BaseRxActivity) activity;
      // Show initialization progress dialog
      String title = InitialSyncController.class.getName();
      rxActivity.showProgressDialog(title, message, false, null);
    }
  }

  @SuppressLint("CheckResult")
  public List<Disposable> buildInitialSyncTasks() {
    Activity activity = this.activityRef != null ? this.activityRef.get() : null;
    List<Disposable> subscriptions = new ArrayList<>();

    boolean isAlive = activity != null && !activity.isFinishing() && !activity.isDestroyed();

    Disposable monitorOnConnection = Observable.just(true)
        .subscribe(Functions.emptyConsumer(),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer());

    subscriptions.add(monitorOnConnection);

    // Once this branch sets retry-sync-showing to true, showSyncFailedDialog declines to open. In
    // this class only onLocalCountsError and the first construction set it false again, so
    // disconnects and failure events during this run show no failure dialog unless counting fails.
    if (isAlive) {
      // Check if last initial sync was failed, if it was, wait for user input
      if (Injector.instance.component.keyValueStore().getBoolean("initial-sync-failed")) {
        // showSyncFailedDialog clears initial-sync-failed only when it really opens; if it
        // declines, the flag stays set and the next call lands here again.
        showSyncFailedDialog();
      } else if (!isSyncServiceRunning()) {
        // Show progress dialog
        activity.runOnUiThread(() -> showSyncingProgress(activity));
        // Mark that a sync retry is in progress
        Injector.instance.component.keyValueStore().putBoolean("retry-sync-showing", true);
        // Clear the failure flag
        Injector.instance.component.keyValueStore().putBoolean("initial-sync-failed", false);


        // Watch the connection to the sync host
        subscriptions.add(monitorConnection());

        // Init initial sync store if not yet
        if (syncStore == null) {
          // Kept across retries, so later counts and deletions reuse this coordinator.
          syncStore = new InitialSyncCoordinator();
        }

        // Count the local data that has to be synced
        Observable<List<InitialSyncData>> initialSyncFlow = syncStore.fetchLocalCounts();

        // Counts go to onLocalCountsLoaded, and any counting error goes to onLocalCountsError,
        // which resets the flags and posts a SyncFailedEvent. Example: favorites local 2 remote 0
        // and recents local 0 remote 4 start a merge with no question asked.
        Disposable syncStatusSubscribe = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<List<InitialSyncData>>applySchedulers(), "composer is null")
            .apply(initialSyncFlow))
            .subscribe(result -> onLocalCountsLoaded(this, activity, (List<InitialSyncData>) result),
                error -> onLocalCountsError(this, activity, (Throwable) error),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        subscriptions.add(syncStatusSubscribe);
      }
    }

    return subscriptions;
  }

  public static boolean isRetrySyncShowing() {
    return Injector.instance.component.keyValueStore().getBoolean("retry-sync-showing");
  }

  /**
   * In this class the flag is only ever written false, by the first constructor.
   */
  public static boolean isInitialSyncTriggered() {
    return Injector.instance.component.keyValueStore().getBoolean("initial-sync-triggered");
  }

  /**
   * Scans every running service the system reports (Integer.MAX_VALUE sets no cap) for
   * InitialSyncService by class name; with no activity it answers false.
   */
  private boolean isSyncServiceRunning() {
    Activity activity = this.activityRef != null ? this.activityRef.get() : null;

    if (activity != null) {
      ActivityManager manager = (ActivityManager) (activityRef != null ? activityRef.get()
          : null).getSystemService(Context.ACTIVITY_SERVICE);
      for (ActivityManager.RunningServiceInfo service : manager
          .getRunningServices(Integer.MAX_VALUE)) {
        if (InitialSyncService.class.getName().equals(service.service.getClassName())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Offers Retry, Contact support and Cancel after a failed sync. Nothing is shown when the
   * activity is gone, another dialog is on screen, full sync is already done, or a sync run has
   * set retry-sync-showing.
   */
  final void showSyncFailedDialog() {
    Activity activity = this.activityRef != null ? this.activityRef.get() : null;

    // Don't show warning if activity is destroyed
    if (!isActivityAlive(activity)) {
      return;
    }

    // Make sure no other dialog is showing

    boolean shouldShowDialog = false;
    if (dialogRef != null && dialogRef.get() != null) {
      shouldShowDialog = !dialogRef.get().isShowing();
    } else {
      shouldShowDialog = true;
    }
    if (!shouldShowDialog) {
      return;
    }

    // Don't show warning if sync is done
    if (Injector.instance.component.keyValueStore().getBoolean("user-already-do-full-initial-sync")) {
      return;
    }

    // Don't show warning while a sync retry is in progress
    if (Injector.instance.component.keyValueStore().getBoolean("retry-sync-showing")) {
      return;
    }

    // Show sync failed message

    // Clear the failure flag
    Injector.instance.component.keyValueStore().putBoolean("initial-sync-failed", false);

    // initial-sync-failed is cleared just above, and only after every check has passed, so a
    // declined call keeps the flag for buildInitialSyncTasks to find.
    View dialogView = LayoutInflater.from(activity).inflate(R.layout.v3_dialog_sync_warning, null, false);

    // Use a custom title view
    TextView textView = (TextView) LayoutInflater.from(activity)
        .inflate(R.layout.layout_title_text_view, null);
    textView.setText(R.string.fail_to_initial_sync_title);
    AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
    builder.setCustomTitle(textView);
    builder.setCancelable(false);
    builder.setView(dialogView);
    // Not cancelable, so back presses and outside taps do nothing; the dialog closes only through
    // its buttons, each of which dismisses it in onSyncFailedChoiceClicked.
    Dialog alertDialog = builder.create();

    TextView contentTextView = dialogView.findViewById(R.id.tvContent);
    contentTextView.setText(R.string.data_sync_initial_sync_fail_msg);

    Button button1 = dialogView.findViewById(R.id.button1);
    button1.setText(R.string.common_Retry);

    Button button2 = dialogView.findViewById(R.id.button2);
    button2.setTextColor(ResourcesCompat.getColor(dialogView.getResources(), R.color.primary_light_mr, null));
    button2.setText(R.string.sync_fail_contact_support);

    Button button3 = dialogView.findViewById(R.id.button3);
    button3.setText(R.string.common_Cancel);

    // One listener serves all three buttons and tells them apart by view id; Cancel falls to the
    // default branch and only dismisses.
    View.OnClickListener dialogClickListener = view -> onSyncFailedChoiceClicked(this, alertDialog, view);
    button1.setOnClickListener(dialogClickListener); // Retry
    button2.setOnClickListener(dialogClickListener); // Support
    button3.setOnClickListener(dialogClickListener); // Cancel

    // Store reference of dialog for dismiss later
    dialogRef = new WeakReference<>(alertDialog);
    // Android delivers the dismiss callback through a posted message, so it runs after the click
    // handler may already have stored the permission dialog in the slot; that is why
    // onSyncFailedDialogDismissed clears the slot only when it still holds this dialog.
    alertDialog.setOnDismissListener(InitialSyncController::onSyncFailedDialogDismissed);
    alertDialog.show();
  }

  // Watches the reachability of the sync host; on disconnect hides the progress dialog and shows the failure dialog.
  private Disposable monitorConnection() {
    Activity activity = this.activityRef != null ? this.activityRef.get() : null;

    if (activity != null) {
      Observable<Boolean> connectionCheckSubject = ReachabilityChecker.observeReachability("https://APPSYNC_API_ID.appsync-api.us-east-1.amazonaws.com");
      Observable connectionFlow = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>applySchedulers(), "composer is null").apply(connectionCheckSubject));
      // bindUntilDestroy ends the reachability stream when the activity reports DESTROY; for an
      // activity that is neither BaseActivity nor BaseRxActivity it returns null, and
      // requireNonNull throws a NullPointerException here.
      Observable connectionUntilDestroy = Observable.wrap(ObjectHelper.requireNonNull(bindUntilDestroy(activity), "composer is null").apply(connectionFlow));

      return connectionUntilDestroy
          .subscribe(connected -> onConnectionChanged(this, activity, (Boolean) connected),
              error -> onConnectionError(this, (Throwable) error),
              Functions.EMPTY_ACTION, Functions.emptyConsumer());
    } else {
      // With no activity an already completed disposable is returned, so the caller's list still
      // gets a non-null entry.
      return Observable.just(true)
          .subscribe(Functions.emptyConsumer(),
              Functions.ON_ERROR_MISSING,
              Functions.EMPTY_ACTION,
              Functions.emptyConsumer());
    }
  }

  /**
   * Starts the service through startDelete; used for the delete choice, whether just made or
   * stored. Does nothing once the activity is gone, finishing or destroyed.
   */
  @SuppressLint("CheckResult")
  private void startSyncService(List<InitialSyncData> localCounts) {
    Activity activity = this.activityRef != null ? this.activityRef.get() : null;

    if (isActivityAlive(activity)) {
      InitialSyncService.startDelete(activity, localCounts);
    }
  }

  /**
   * Starts the service through startMerge; used when no type has data on both sides, or when the
   * merge choice is made or stored.
   */
  private void restartSyncService(List<InitialSyncData> localCounts) {
    Activity activity = this.activityRef != null ? this.activityRef.get() : null;

    if (isActivityAlive(activity)) {
      InitialSyncService.startMerge(activity, localCounts);
    }
  }

  /**
   * Shared liveness test; callbacks that may run after the screen has closed check it before
   * touching views or dialogs.
   */
  public static boolean isActivityAlive(Activity activity) {
    return activity != null && !activity.isFinishing() && !activity.isDestroyed();
  }

  /**
   * Each module (favorites, recents) becomes NO_INTERNET_CONNECTION while offline. The status
   * with the highest code wins. The comparison is strict, so on a tie favorite beats recent.
   */
  public static SyncStatus getSyncStatus() {
    FavoriteSyncManager favoriteState = LocalChapterStore.getFavoriteSyncManager();
    // Connectivity is read separately for each module, so both follow the same rule but not at the
    // same instant.
    SyncStatus favSyncStatus = !NetworkPolicy.isConnected() ? SyncStatus.NO_INTERNET_CONNECTION : favoriteState.syncStatus;

    RecentSyncManager recentState = LocalChapterStore.getRecentSyncManager();
    SyncStatus recentSyncStatus = !NetworkPolicy.isConnected() ? SyncStatus.NO_INTERNET_CONNECTION : recentState.syncState;

    SyncStatus syncStatus = favSyncStatus;
    // Example: favorites with code 2 and recents with code 5 give the recents status; equal codes
    // keep the favorites one.
    syncStatus = syncStatus.code < recentSyncStatus.code ? recentSyncStatus : syncStatus;

    // If initial sync fail, and no internet across all modules
    if (!Injector.instance.component.keyValueStore().getBoolean("user-already-do-full-initial-sync")) {
      // Until full sync is done, the merged state is replaced: a winning NO_INTERNET_CONNECTION
      // becomes INITIAL_SYNC_FAIL_AND_NO_INTERNET, and every other status becomes
      // INITIAL_SYNC_FAIL.
      syncStatus = syncStatus == SyncStatus.NO_INTERNET_CONNECTION ?
          SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET : SyncStatus.INITIAL_SYNC_FAIL;
    }

    return syncStatus;
  }

  /**
   * Recomputes whether full sync counts as done, requiring canSync as well as the stored flag, and
   * pushes the result into LocalChapterStore before returning it. Example: flag true but the user
   * logged out gives false.
   */
  public static boolean refreshFullSyncState() {
    // If all conditions are satisfied
    boolean isFullSyncDone = canSync() && isFullSyncDone();
    LocalChapterStore.setFullSyncDone(isFullSyncDone);

    return isFullSyncDone;
  }

  public static boolean isFullSyncDone() {
    return Injector.instance.component.keyValueStore().getBoolean("user-already-do-full-initial-sync");
  }

  /**
   * True only when the slot holds a live dialog that is on screen; a cleared weak reference counts
   * as not showing.
   */
  public static boolean isDialogShowing() {
    boolean isRetrySyncShowing = false;
    if (dialogRef != null && dialogRef.get() != null) {
      isRetrySyncShowing = dialogRef.get().isShowing();
    }

    return isRetrySyncShowing;
  }

  /**
   * Dismisses whichever dialog the slot holds if it is showing; that dialog's own dismiss listener
   * then clears the slot.
   */
  public static void dismissDialog() {
    boolean isRetrySyncShowing = false;
    if (dialogRef != null && dialogRef.get() != null) {
      isRetrySyncShowing = dialogRef.get().isShowing();
    }
    if (isRetrySyncShowing) {
      if (dialogRef != null && dialogRef.get() != null) {
        dialogRef.get().dismiss();
      }
    }
  }

  /**
   * All three must hold: data sync (sharing) enabled for the account, a non-zero "manga-source"
   * setting, and a signed-in user. Sign-in is checked only when the first two pass.
   */
  public static boolean canSync() {
    boolean canUpdate = AccountServicesProvider.getInstance().isSharingEnabled();

    // Example: sharing enabled but manga-source 0 gives false without asking about login.
    boolean canSync = canUpdate && SourceCategoryFilter.getInstance().preferences.getInt("manga-source") != 0;

    if (canSync) {
      return AccountServicesProvider.getInstance().isLoggedIn();
    }

    return canSync;
  }

  /**
   * Sends local data to support: shows a loading dialog, then writes a backup file, uploads it and
   * files a support request carrying the upload's result as attachment. Nothing happens when the
   * activity is gone, finishing or destroyed.
   */
  @SuppressLint("CheckResult")
  final void runFullResync() {
    Activity activity = this.activityRef != null ? this.activityRef.get() : null;

    boolean isAlive = activity != null && !activity.isFinishing() && !activity.isDestroyed();

    if (isAlive) {
      // Begin show loading spinner
      activity.runOnUiThread(() -> showSupportRequestProgress(activity));

      // Back up the local data, upload it and open a support request with it
      Observable loadChapters = Observable.fromCallable(InitialSyncController::createBackupFile)
          .flatMap(pair -> uploadBackup((Pair) pair), false, Integer.MAX_VALUE, Observable.bufferSize())
          .flatMap(attachment -> createSupportRequest((String) attachment), false, Integer.MAX_VALUE, Observable.bufferSize());

      // Each stage passes on one item: the name and file pair, then the attachment string from the
      // upload, then the request result. Any exception along the way, including the
      // empty-attachment check, ends the chain in onSupportRequestFailed.
      Observable loadFlow = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applySchedulers(), "composer is null").apply(loadChapters));
      // Bound to DESTROY, so a closed activity no longer gets results; as in monitorConnection,
      // other activity types make requireNonNull throw.
      Observable loadUntilDestroy = Observable.wrap(ObjectHelper.requireNonNull(bindUntilDestroy(activity), "composer is null").apply(loadFlow));

      // The returned Disposable is not stored; the DESTROY binding is what ends the chain early.
      loadUntilDestroy
          .subscribe(result -> onSupportRequestSent(this, activity, String.valueOf(result)),
              error -> onSupportRequestFailed(this, activity, (Throwable) error),
              Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
  }

  /**
   * Builds the transformer RxLifecycle.bindUntilEvent would: lifecycle events are filtered to
   * DESTROY, passed through the RxJavaPlugins assembly hook as Observable.filter does, and handed
   * to RxLifecycle.bind, which ends the bound stream when that event arrives. Returns null for any
   * activity that is neither BaseActivity nor BaseRxActivity.
   */
  public static <T, U> LifecycleTransformer<T> bindUntilDestroy(Activity activity) {
    LifecycleTransformer<T> transformer;
    if (activity instanceof BaseActivity) {
      RxAppCompatActivity rxAppCompatActivity = (BaseActivity) activity;
      ActivityEvent event = ActivityEvent.DESTROY;
      Observable lifecycle = rxAppCompatActivity.lifecycle();
      if (lifecycle == null) {
        throw new NullPointerException("lifecycle == null");
      }
      if (event == null) {
        throw new NullPointerException("event == null");
      }
      Predicate predicate = lifecycleEvent -> lifecycleEvent.equals(event);
      ObjectHelper.requireNonNull(predicate, "predicate is null");
      Observable filtered = new ObservableFilter<>(lifecycle, predicate);
      Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
      Observable lifecycleEvents = onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(filtered) : filtered;
      transformer = RxLifecycle.bind(lifecycleEvents);
    } else if (activity instanceof BaseRxActivity) {
      BaseRxActivity rxActivity = (BaseRxActivity) activity;
      ActivityEvent event = ActivityEvent.DESTROY;
      Observable lifecycle = (Observable) rxActivity.lifecycle();
      if (lifecycle == null) {
        throw new NullPointerException("lifecycle == null");
      }
      if (event == null) {
        throw new NullPointerException("event == null");
      }
      Predicate predicate = lifecycleEvent -> lifecycleEvent.equals(event);
      ObjectHelper.requireNonNull(predicate, "predicate is null");
      ObservableFilter filtered = new ObservableFilter<>(lifecycle, predicate);
      Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
      Observable lifecycleEvents = onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(filtered) : filtered;
      transformer = RxLifecycle.bind(lifecycleEvents);
    } else {
      transformer = null;
    }
    return transformer;
  }

  // Reacts to progress and result events of the running initial sync
  static void onSyncEvent(InitialSyncController controller, Activity activity, SyncEvent event) {
    // Acts only while sync is allowed and the activity captured at subscription is alive and still
    // the one contextProvider reports as current; events for a screen no longer in front are
    // dropped.
    if (canSync() && isActivityAlive(activity)
        && Injector.contextProvider.getActivity() == activity) {
      if (event instanceof SyncCompletedEvent) {
        restoreOrientation(activity);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only when the recomputed done state holds does the regular sync start.
        if (refreshFullSyncState()) {
          LocalChapterStore.startSync();
        }
      }
      // Failed, aborted and interrupted runs all end the same way.
      if (event instanceof SyncFailedEvent || event instanceof SyncAbortedEvent
          || event instanceof SyncInterruptedEvent) {
        restoreOrientation(activity);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Declines while retry-sync-showing is set, since showSyncFailedDialog checks that flag.
        controller.showSyncFailedDialog();
      }
      if (event instanceof SyncProgressEvent) {
        // Example: progress 42.7 gives intValue 42, so the message is the syncing string, a
        // newline, then 42%; fractions are cut, not rounded.
        Number progress = ((SyncProgressEvent) event).progress;
        showLoadingDialog(activity,
            activity.getString(R.string.syncing) + "\n" + progress.intValue() + "%");
      }
    }
  }

  /**
   * The keep-screen-on flag set here is cleared only when a completed, failed, aborted or
   * interrupted event reaches onSyncEvent.
   */
  static void showSyncingProgress(Activity activity) {
    showLoadingDialog(activity, activity.getString(R.string.common_Loading));
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  // Starts the sync; asks the user first when both local and remote data exist and no choice is stored
  static void onLocalCountsLoaded(InitialSyncController controller, Activity activity,
      List<InitialSyncData> list) {
    if (!isActivityAlive(activity)) {
      return;
    }

    // A conflict needs both a local and a remote count above zero for the same type; data on only
    // one side, even spread across types, merges without asking.
    boolean hasConflict = false;
    for (InitialSyncData data : list) {
      if (data.localCount > 0 && data.remoteCount > 0) {
        hasConflict = true;
        break;
      }
    }

    if (!hasConflict) {
      controller.restartSyncService(list);
      return;
    }

    // The loading dialog closes for every conflict, including when a stored choice starts the
    // service just below.
    restoreOrientation(activity);
    // A stored choice answers the question for later runs too; the dialog appears only while none
    // is stored, and its Merge and Delete buttons store one.
    MergeDataOption resolution = SyncStateStore.getUserMergeDataOption();
    if (resolution == null) {
      Activity currentActivity = controller.activityRef != null ? controller.activityRef.get() : null;
      // The dialog is skipped, and the sync left unstarted, when the controller's current activity
      // is gone, another dialog is showing or an update dialog is up.
      if (currentActivity != null
          && (dialogRef == null || dialogRef.get() == null || !dialogRef.get().isShowing())
          && !UpdateChecker.isDialogShowing()) {
        View dialogView = LayoutInflater.from(currentActivity)
            .inflate(R.layout.v3_dialog_sync_warning, null, false);
        TextView titleView = (TextView) LayoutInflater.from(currentActivity)
            .inflate(R.layout.layout_title_text_view, null);
        titleView.setText(R.string.download_delete_warning_title);
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(currentActivity);
        builder.setCustomTitle(titleView);
        builder.setCancelable(false);
        builder.setView(dialogView);
        Dialog warningDialog = builder.create();

        TextView contentTextView = dialogView.findViewById(R.id.tvContent);
        contentTextView.setText(R.string.data_sync_sign_in_warning_msg);

        Button mergeButton = dialogView.findViewById(R.id.button1);
        mergeButton.setText(R.string.data_sync_sign_in_warning_action_merge);

        Button deleteButton = dialogView.findViewById(R.id.button2);
        deleteButton.setText(R.string.data_sync_sign_in_warning_action_delete);

        Button logOutButton = dialogView.findViewById(R.id.button3);
        logOutButton.setText(R.string.common_Log_out);

        // The counts list is captured so the chosen start uses the same counts.
        View.OnClickListener clickListener =
            view -> onConflictChoiceClicked(controller, warningDialog, list, view);
        mergeButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        logOutButton.setOnClickListener(clickListener);

        // Taking the shared slot keeps other dialogs of this class from opening on top.
        dialogRef = new WeakReference<>(warningDialog);
        warningDialog.setOnDismissListener(InitialSyncController::onConflictDialogDismissed);
        warningDialog.show();
      }
      return;
    }

    if (resolution == MergeDataOption.DELETE) {
      controller.startSyncService(list);
      return;
    }
    // Any stored choice other than DELETE merges.
    controller.restartSyncService(list);
  }

  /**
   * Resets retry-sync-showing and initial-sync-triggered and sets initial-sync-failed, so the next
   * buildInitialSyncTasks offers the failure dialog instead of counting again, unless a shown
   * failure dialog has cleared the flag.
   */
  static void onLocalCountsError(InitialSyncController controller, Activity activity, Throwable error) {
    Injector.instance.component.keyValueStore().putBoolean("retry-sync-showing", false);
    Injector.instance.component.keyValueStore().putBoolean("initial-sync-triggered", false);
    Injector.instance.component.keyValueStore().putBoolean("initial-sync-failed", true);
    if (isActivityAlive(activity)) {
      restoreOrientation(activity);
      if (controller.syncStore == null) {
        controller.syncStore = new InitialSyncCoordinator();
      }
      InitialSyncCoordinator.reportSyncError(error);
      // The event travels through the bus to onSyncEvent, which calls showSyncFailedDialog now
      // that retry-sync-showing is false; this relies on observeSyncEvents being subscribed.
      EventBus.events().onNext(new SyncFailedEvent());
    }
  }

  static void onConflictChoiceClicked(InitialSyncController controller, Dialog dialog,
      List<InitialSyncData> list, View view) {
    // Only the first tap counts: dismiss turns isShowing false at once, so a second tap on the
    // same dialog does nothing.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      switch (view.getId()) {
        case R.id.button1:
          // The stored choice makes later conflicts skip the dialog and start the same way.
          SyncStateStore.setUserMergeDataOption(MergeDataOption.MERGE);
          controller.restartSyncService(list);
          break;
        case R.id.button2:
          SyncStateStore.setUserMergeDataOption(MergeDataOption.DELETE);
          controller.startSyncService(list);
          break;
        case R.id.button3:
          if (controller.logOutAction != null) {
            controller.logOutAction.run();
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Clears the slot unconditionally, unlike the sync failed dialog's listener.
   */
  static void onConflictDialogDismissed(DialogInterface dialogInterface) {
    dialogRef = null;
  }

  // Logs out, or deletes the remote data of every sync type before logging out
  static void onLogOutOrDeleteClicked(InitialSyncController controller, Dialog dialog,
      List<InitialSyncData> list, View view) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      switch (view.getId()) {
        case R.id.button1:
          if (controller.logOutAction != null) {
            controller.logOutAction.run();
          }
          break;
        // Deletes remote data once per listed type, each deletion subscribed on an io thread and
        // all of them zipped, so the log-out waits for every deletion to emit.
        case R.id.button2: {
          if (controller.syncStore == null) {
            controller.syncStore = new InitialSyncCoordinator();
          }
          InitialSyncCoordinator coordinator = controller.syncStore;
          Runnable logOut = controller.logOutAction;
          List<Observable> deletions = new ArrayList<>();
          for (InitialSyncData data : list) {
            InitialSyncType type = data.manager;
            InitialSyncManager manager;
            // Any type other than the two known managers throws NoWhenBranchMatchedException from
            // the click handler before any deletion is subscribed.
            switch (type) {
              case INITIAL_SYNC_FAVORITE_MANAGER:
                manager = coordinator.favoriteSyncManager;
                break;
              case INITIAL_SYNC_RECENT_MANAGER:
                manager = coordinator.recentSyncManager;
                break;
              default:
                throw new NoWhenBranchMatchedException();
            }
            Observable deletion = manager.deleteRemoteData();
            Scheduler deletionScheduler = Schedulers.io();
            ObjectHelper.requireNonNull(deletionScheduler, "scheduler is null");
            Observable scheduledDeletion = new ObservableSubscribeOn<>(deletion, deletionScheduler);
            Function deletionAssembly = RxJavaPlugins.getOnObservableAssembly();
            if (deletionAssembly != null) {
              scheduledDeletion = (Observable) RxJavaPlugins.onAssembly(scheduledDeletion);
            }
            deletions.add(scheduledDeletion);
          }
          // zip combines the deletions' first items with BooleanAndCombiner; with an empty list
          // zip completes without emitting, so no log-out runs.
          Observable zipped = Observable.zip((Iterable) deletions, (Function) BooleanAndCombiner.INSTANCE);
          Scheduler scheduler = Schedulers.io();
          int bufferSize = Observable.bufferSize();
          ObjectHelper.requireNonNull(scheduler, "scheduler is null");
          ObjectHelper.verifyPositive(bufferSize, "bufferSize");
          // Results are observed on an io thread, so logOut runs there and not on the UI thread.
          Observable observed = new ObservableObserveOn<>(zipped, scheduler, false, bufferSize);
          Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
          (onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(observed) : observed)
              .subscribe((Consumer) deleted -> {
                    // The account's data is gone: log out.
                    if (logOut != null) {
                      // The combined value is not inspected, so any emission logs out; on error
                      // only a debug line is written and the user stays signed in.
                      logOut.run();
                    }
                  },
                  (Consumer) error -> controller.logger.debug("INITIAL_SYNC - DELETE - error deleting remote data", new Object[0]),
                  Functions.EMPTY_ACTION, Functions.emptyConsumer());
          break;
        }
        default:
          break;
      }
    }
  }

  /**
   * Clears the slot unconditionally.
   */
  static void onLogOutDialogDismissed(DialogInterface dialogInterface) {
    dialogRef = null;
  }

  /**
   * Retry re-enters buildInitialSyncTasks, which finds initial-sync-failed already cleared when
   * this dialog opened, so it counts again if the service is idle.
   */
  static void onSyncFailedChoiceClicked(InitialSyncController controller, Dialog dialog, View view) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      switch (view.getId()) {
        case R.id.button1: {
          controller.buildInitialSyncTasks();
          break;
        }
        case R.id.button2: {
          Activity activity = controller.activityRef != null ? controller.activityRef.get() : null;
          // The slot still points at the dialog just dismissed, but its isShowing is already
          // false, so the permission dialog may open.
          if (isActivityAlive(activity)
              && (dialogRef == null || dialogRef.get() == null || !dialogRef.get().isShowing())) {
            // Ask before sending the local data to support
            AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
            builder.setTitle(R.string.permission_required_title);
            builder.setMessage(R.string.permission_required_msg);
            builder.setNegativeButton(R.string.common_Cancel, null);
            builder.setPositiveButton(R.string.common_Continue, (dialogInterface, which) ->
                onPermissionContinueClicked(controller, dialogInterface, which));
            builder.setCancelable(false);
            Dialog permissionDialog = builder.create();
            // The permission dialog takes the slot before the failed dialog's delayed dismiss
            // callback runs, which then leaves it alone.
            dialogRef = new WeakReference<>(permissionDialog);
            permissionDialog.setOnDismissListener(InitialSyncController::onPermissionDialogDismissed);
            permissionDialog.show();
          }
          break;
        }
        default:
          break;
      }
    }
  }

  /**
   * Clears only when the slot still holds this dialog; by the time this runs, the support choice
   * may already have stored the permission dialog there.
   */
  static void onSyncFailedDialogDismissed(DialogInterface dialogInterface) {
    if (dialogRef != null && dialogRef.get() == dialogInterface) {
      dialogRef = null;
    }
  }

  /**
   * Only a false reading reacts, and even then the failure dialog declines while
   * retry-sync-showing is set.
   */
  static void onConnectionChanged(InitialSyncController controller, Activity activity, Boolean connected) {
    if (connected) {
      controller.logger.debug("INITIAL_SYNC - CONNECTION - connected to host", new Object[0]);
    } else {
      controller.logger.debug("INITIAL_SYNC - CONNECTION - disconnected to host", new Object[0]);
      if (isActivityAlive(activity)) {
        restoreOrientation(activity);
        controller.showSyncFailedDialog();
      }
    }
  }

  /**
   * Reachability errors are only logged; after one, this subscription has ended and no further
   * changes are watched.
   */
  static void onConnectionError(InitialSyncController controller, Throwable error) {
    controller.logger.debug("INITIAL_SYNC - CONNECTION - error checking reachability", new Object[0]);
  }

  /**
   * Continue starts the backup upload and support request; Cancel has no listener and only closes
   * the dialog.
   */
  static void onPermissionContinueClicked(InitialSyncController controller, DialogInterface dialogInterface,
      int which) {
    controller.runFullResync();
  }

  static void onPermissionDialogDismissed(DialogInterface dialogInterface) {
    dialogRef = null;
  }

  /**
   * Unlike showSyncingProgress, this leaves the keep-screen-on flag alone; restoreOrientation in
   * the result handlers closes the dialog.
   */
  static void showSupportRequestProgress(Activity activity) {
    showLoadingDialog(activity, activity.getString(R.string.common_Loading));
  }

  // Writes a gzipped JSON backup of the local data and returns its name and file
  static Pair createBackupFile() throws Exception {
    BackupData backupData = new BackupData();
    backupData.favorites = LocalDataExporter.exportFavorites();
    backupData.recents = LocalDataExporter.exportRecents();
    backupData.history = LocalDataExporter.exportHistory();
    backupData.downloads = LocalDataExporter.exportDownloads();
    String json = Injector.instance.component.gson().toJson(backupData);
    // The JSON is encoded as UTF-8 before gzip, so the file holds only compressed bytes.
    byte[] compressed = GzipUtils.gzip(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    // Example: user id u1 and currentTimeMillis 123 give backup-u1-123; the timestamp keeps
    // repeated attempts from sharing a name.
    String fileName = "backup-" + Injector.instance.repositoryManager().accountRepository.getUserId() + "-"
        + System.currentTimeMillis();
    // Written to the app's private files directory.
    File file = new File(AppGraph.instance.appComponent.context().getFilesDir(), fileName);
    OutputStream stream = new FileOutputStream(file);
    try {
      stream.write(compressed);
    } finally {
      // Closed even when write throws; the exception still propagates and reaches the chain's
      // error handler.
      stream.close();
    }
    // Name and file travel together to uploadBackup, which splits the pair again.
    return new Pair<>(fileName, file);
  }

  static ObservableSource uploadBackup(Pair pair) {
    return TicketClient.uploadAttachment((String) pair.first, (File) pair.second);
  }

  /**
   * A missing or empty attachment from the upload becomes an exception that ends the chain in
   * onSupportRequestFailed.
   */
  static ObservableSource createSupportRequest(String attachment) throws Exception {
    if (StringUtils.isEmpty(attachment)) {
      throw new Exception("Can't not upload gzip");
    }
    SupportHelper supportFields = SupportHelper.get();
    // TicketClient is initialised again before every request is built.
    TicketClient.init();
    CreateRequest request = new CreateRequest();
    request.setCustomFields(supportFields.getCustomFields());
    request.setAttachments(Collections.singletonList(attachment));
    request.setSubject("Data Sync Problem");
    request.setDescription("I have encountered a problem with the Data Sync feature.");
    return TicketClient.create(request);
  }

  /**
   * Both the activity captured when the request started and the controller's current one must be
   * alive, and the slot free; the result string is not displayed.
   */
  static void onSupportRequestSent(InitialSyncController controller, Activity activity, String result) {
    if (isActivityAlive(activity)) {
      restoreOrientation(activity);
      Activity currentActivity = controller.activityRef != null ? controller.activityRef.get() : null;
      if (isActivityAlive(currentActivity)
          && (dialogRef == null || dialogRef.get() == null || !dialogRef.get().isShowing())) {
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(currentActivity);
        builder.setTitle(R.string.request_sent_title);
        builder.setMessage(R.string.request_sent_msg);
        builder.setPositiveButton(R.string.about_manual_download_got_it, null);
        builder.setCancelable(false);
        Dialog sentDialog = builder.create();
        dialogRef = new WeakReference<>(sentDialog);
        sentDialog.setOnDismissListener(InitialSyncController::onRequestSentDialogDismissed);
        sentDialog.show();
      }
    }
  }

  /**
   * Retry reruns the whole chain, so it writes and uploads a new backup file.
   */
  static void onSupportRequestFailed(InitialSyncController controller, Activity activity, Throwable error) {
    if (isActivityAlive(activity)) {
      restoreOrientation(activity);
      Activity currentActivity = controller.activityRef != null ? controller.activityRef.get() : null;
      if (isActivityAlive(currentActivity)
          && (dialogRef == null || dialogRef.get() == null || !dialogRef.get().isShowing())) {
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(currentActivity);
        builder.setTitle(R.string.request_sent_title);
        builder.setMessage(R.string.fail_to_request_support_msg);
        builder.setNegativeButton(R.string.common_Cancel, null);
        builder.setPositiveButton(R.string.common_Retry, (dialogInterface, which) ->
            onRetrySupportRequestClicked(controller, dialogInterface, which));
        builder.setCancelable(false);
        Dialog failedDialog = builder.create();
        dialogRef = new WeakReference<>(failedDialog);
        failedDialog.setOnDismissListener(InitialSyncController::onRequestFailedDialogDismissed);
        failedDialog.show();
      }
    }
  }

  /**
   * Clears the slot unconditionally.
   */
  static void onRequestSentDialogDismissed(DialogInterface dialogInterface) {
    dialogRef = null;
  }

  static void onRetrySupportRequestClicked(InitialSyncController controller, DialogInterface dialogInterface,
      int which) {
    controller.runFullResync();
  }

  /**
   * Clears the slot unconditionally.
   */
  static void onRequestFailedDialogDismissed(DialogInterface dialogInterface) {
    dialogRef = null;
  }

  /**
   * Errors from the event bus subscription are dropped; that subscription has already ended with
   * the error.
   */
  static void onSyncEventError(Throwable error) {}
}
