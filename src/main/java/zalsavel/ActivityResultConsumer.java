/*
 * Rx consumer that casts each emitted item to SyncEvent and hands it, with the controller and
 * activity captured at construction, to InitialSyncController.onSyncEvent.
 */
package zalsavel;

import android.app.Activity;
import io.reactivex.functions.Consumer;

final class ActivityResultConsumer implements Consumer {
  private final InitialSyncController owner;

  private final Activity activity;

  public ActivityResultConsumer(final InitialSyncController theOwner, final Activity theActivity) {
    owner = theOwner;
    activity = theActivity;
  }

  @Override final public void accept(final Object syncResult) {
    InitialSyncController.onSyncEvent(owner, activity, (SyncEvent) syncResult);
  }
}
