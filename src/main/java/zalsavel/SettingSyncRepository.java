/*
 * Syncs the app's Android settings between local key-value stores and the user's Firestore
 * document. pushSettings runs a SettingTransaction that copies the stores into the document, and
 * pullSettings runs PullSettingsCallable. Both apply the shared composer and subscribe at once
 * with logging consumers, so their results show only in the log. applySettings copies the other
 * way, from the cached MRUserDataModel into the stores. onApplyDone and onApplyError only write
 * log lines.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public final class SettingSyncRepository {

  /**
   * Logger tagged SettingStore; SaveDoneConsumer and ErrorLogSubscriber also write through it.
   */
  static final Logger LOG = Logger.builder().tag("SettingStore").build();

  /**
   * The caller gets no result back, and the Disposable from subscribe is not kept, so a started
   * push cannot be cancelled here.
   */
  public static void pushSettings() {
    String userID = AppComponents.instance.appComponent.repositoryManager().userSession.getUserId();
    Observable settingUpdate;
    if (userID == null || "".equals(userID)) {
      // With no signed-in user the stream is a single false, and SaveDoneConsumer still logs save
      // done even though nothing was written.
      settingUpdate = Observable.just(Boolean.FALSE);
    } else {
      FirebaseFirestore db = FirebaseFirestore.getInstance();
      DocumentReference docRef = db.collection("MRUserDatas").document(userID);
      Observable source = Observable.create(new FirestoreTransactionSource(db, new SettingTransaction(docRef)));
      // map the transaction result to true, passing it through the assembly hook if one is set
      SettingUpdateMapper mapper = SettingUpdateMapper.INSTANCE;
      ObjectHelper.requireNonNull(mapper, "mapper is null");
      Observable mapped = new ObservableMap<>(source, mapper);
      Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
      // SettingUpdateMapper turns every item into true, and the assembly hook, when one is
      // registered, may wrap the mapped Observable.
      settingUpdate = onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }
    // requireNonNull throws NullPointerException if the composer is null. The last two subscribe
    // arguments are a no-op completion action and a no-op on-subscribe consumer.
    Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(settingUpdate))
        .subscribe(SaveDoneConsumer.INSTANCE, ErrorLogSubscriber.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  public static void pullSettings() {
    // fromCallable runs PullSettingsCallable only on subscription, which happens on the next line
    // after the composer is applied.
    Observable settingPull = Observable.fromCallable(PullSettingsCallable.INSTANCE);
    Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(settingPull))
        .subscribe(PullSettingsConsumer.INSTANCE, PullSettingsErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Returns true only when a user ID is present and the cached model has setting.android. In every
   * other case it writes nothing and returns false.
   */
  static Boolean applySettings() {
    String userID = AppComponents.instance.appComponent.repositoryManager().userSession.getUserId();
    if (userID == null || "".equals(userID)) {
      return false;
    }
    MRUserDataModel mrUserDataModel = UserAccount.getInstance().getMRUserDataModel();
    // Each level is null-checked because the cached model may lack setting or setting.android.
    if (mrUserDataModel != null && mrUserDataModel.setting != null && mrUserDataModel.setting.android != null) {
      MRUserDataModel.Android android = mrUserDataModel.setting.android;
      KeyValueStore sourceKeyValueStore = AppComponents.instance.appComponent.appPreferences();
      KeyValueStore favoritesKeyValueStore = AppComponents.instance.appComponent.preferences();
      KeyValueStore viewerKeyValueStore = AppComponents.instance.appComponent.getViewerPreferences();
      // groupBySource feeds both the downloads key and the favorites key, so the two groupings
      // always match after an apply.
      sourceKeyValueStore.putBoolean("downloaded-group-by-sources", android.groupBySource);
      favoritesKeyValueStore.putBoolean("favorites-group-by-sources", android.groupBySource);
      AppPreferences.putBoolean("show-migrate-favorite-pref", android.migrateReminder);
      // A missing notification or viewer block leaves the matching stored preferences unchanged.
      if (android.notification != null) {
        sourceKeyValueStore.putBoolean("new-wallpaper-notify", android.notification.artwork);
        sourceKeyValueStore.putBoolean("favorite-notify-new-chap", android.notification.favoriteUpdate);
        sourceKeyValueStore.putBoolean("spins-full-notify", android.notification.spins);
        sourceKeyValueStore.putBoolean("favorite-stack-notifications", android.notification.stackNotification);
      }
      if (android.viewer != null) {
        viewerKeyValueStore.putBoolean("viewer-enable-device-brightness", android.viewer.autoBrightness);
        viewerKeyValueStore.putBoolean("viewer-auto-lock-screen-dim", android.viewer.autoLock);
        viewerKeyValueStore.putBoolean("viewer-auto-lock-zoom", android.viewer.consistentZoom);
        viewerKeyValueStore.putBoolean("viewer-show-new-chapter", android.viewer.newChapterHUD);
        viewerKeyValueStore.putBoolean("viewer-smart-reading", android.viewer.switchModeWhenRotate);
        String readingDirection = android.viewer.readingDirection;
        // readingDirection maps onto two flags. auto sets only the auto flag and keeps the last
        // manual direction. ltr clears auto and stores direction true; rtl clears auto and stores
        // false. Any other value, including null, changes neither flag.
        if ("auto".equals(readingDirection)) {
          viewerKeyValueStore.putBoolean("viewer-auto-reading-direction", true);
        } else if ("ltr".equals(readingDirection)) {
          viewerKeyValueStore.putBoolean("viewer-auto-reading-direction", false);
          viewerKeyValueStore.putBoolean("viewer-reading-direction", true);
        } else if ("rtl".equals(readingDirection)) {
          viewerKeyValueStore.putBoolean("viewer-auto-reading-direction", false);
          viewerKeyValueStore.putBoolean("viewer-reading-direction", false);
        }
        String readingMode = android.viewer.readingMode;
        // horizontal stores true and vertical stores false; any other value, including null,
        // leaves the key as it was.
        if ("horizontal".equals(readingMode)) {
          viewerKeyValueStore.putBoolean("viewer-reading-mode", true);
        } else if ("vertical".equals(readingMode)) {
          viewerKeyValueStore.putBoolean("viewer-reading-mode", false);
        }
      }
      return true;
    }
    return false;
  }

  static void onApplyDone(Boolean result) {
    // Appends the result to "apply done. data = "; a null Boolean prints as null.
    LOG.info(new StringBuilder("apply done. data = ").append(result).toString());
  }

  static void onApplyError(Throwable throwable) {
    // Appends the throwable's text to "apply error " and logs it at error level.
    LOG.error(new StringBuilder("apply error ").append(throwable).toString());
  }
}
