/*
 * Firestore transaction function that copies the local Android settings into the user's document.
 * It reads the document. If the document exists, it takes the stored setting and android objects,
 * or new ones where they are missing, and overwrites every synced field from the app store, the
 * viewer store and AppPreferences. It then points the local user model at the result and queues a
 * merge write of setting.android. It returns true once the write is queued, and false, writing
 * nothing, when the document is missing.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.util.HashMap;
import java.util.Map;

final class SettingTransaction implements Transaction.Function<Object> {
  private final DocumentReference reference;

  public SettingTransaction(final DocumentReference theReference) {
    reference = theReference;
  }

  @Override final public Object apply(final Transaction transaction) throws FirebaseFirestoreException {
    DocumentSnapshot snapshot = transaction.get(reference);
    if (snapshot.exists()) {
      MRUserDataModel model = snapshot.toObject(MRUserDataModel.class);
      MRUserDataModel.Setting setting = model == null ? null : model.setting;
      // Missing setting or android objects are replaced with new ones, so the field writes below
      // never hit null.
      if (setting == null) {
        setting = new MRUserDataModel.Setting();
      }
      MRUserDataModel.Android android = setting.android;
      if (android == null) {
        android = new MRUserDataModel.Android();
      }
      // Only two stores are read; favorites grouping is not pushed, because applySettings derives
      // it from the same groupBySource value.
      KeyValueStore sourceKeyValueStore = AppComponents.instance.appComponent.appPreferences();
      KeyValueStore viewerKeyValueStore = AppComponents.instance.appComponent.getViewerPreferences();
      // Metadata-statuses
      android.groupBySource = sourceKeyValueStore.getBoolean2("downloaded-group-by-sources");
      // The migrate reminder reads as false when AppPreferences holds no value for it.
      android.migrateReminder = AppPreferences.getBoolean("show-migrate-favorite-pref", false);
      // Settings-notification
      if (android.notification == null) {
        android.notification = new MRUserDataModel.Notification();
      }
      android.notification.artwork = sourceKeyValueStore.getBoolean2("new-wallpaper-notify");
      android.notification.favoriteUpdate = sourceKeyValueStore.getBoolean2("favorite-notify-new-chap");
      android.notification.spins = sourceKeyValueStore.getBoolean2("spins-full-notify");
      android.notification.stackNotification = sourceKeyValueStore.getBoolean2("favorite-stack-notifications");
      // Settings-viewer
      if (android.viewer == null) {
        android.viewer = new MRUserDataModel.Viewer();
      }
      android.viewer.autoBrightness = viewerKeyValueStore.getBoolean2("viewer-enable-device-brightness");
      android.viewer.autoLock = viewerKeyValueStore.getBoolean2("viewer-auto-lock-screen-dim");
      android.viewer.consistentZoom = viewerKeyValueStore.getBoolean2("viewer-auto-lock-zoom");
      android.viewer.newChapterHUD = viewerKeyValueStore.getBoolean2("viewer-show-new-chapter");
      android.viewer.switchModeWhenRotate = viewerKeyValueStore.getBoolean2("viewer-smart-reading");
      // The auto flag wins. If auto is true the result is auto whatever the direction flag says;
      // auto false with direction true gives ltr, and both false give rtl. applySettings decodes
      // the same mapping.
      if (viewerKeyValueStore.getBoolean2("viewer-auto-reading-direction")) android.viewer.readingDirection = "auto";
      else if (viewerKeyValueStore.getBoolean2("viewer-reading-direction")) android.viewer.readingDirection = "ltr";
      else android.viewer.readingDirection = "rtl";
      // true gives horizontal and false gives vertical; no third mode is produced.
      if (viewerKeyValueStore.getBoolean2("viewer-reading-mode")) android.viewer.readingMode = "horizontal";
      else android.viewer.readingMode = "vertical";
      // Save to Firestore
      Map<String, Object> tsHere = new HashMap<>();
      tsHere.put("android", android.toMapStore());
      Map<String, Object> maoao = new HashMap<>();
      maoao.put("setting", tsHere);
      // Update the local user data model
      setting.android = android;
      // The local model changes before the write commits, so it keeps the new settings even if the
      // commit fails. A null getMRUserDataModel() would throw NullPointerException here.
      UserAccount.getInstance().getMRUserDataModel().setting = setting;
      // Merge writes only the fields in the nested map and leaves the rest of the user document in
      // place, even where setting did not exist before.
      transaction.set(reference, maoao, SetOptions.merge());
      return true;
    }
    return false;
  }
}
