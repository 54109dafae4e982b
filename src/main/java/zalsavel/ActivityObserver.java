/*
 * Base for observers that hold their activity weakly: a subject calls onNotify, and each subclass
 * decides whether to forward to onNext, usually after checking isActivityAlive.
 */
package zalsavel;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class ActivityObserver<T> {
  protected WeakReference<Activity> activityRef;

  abstract void onNotify(T updateData);

  public abstract void onNext(T item);

  protected ActivityObserver(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  protected final boolean isActivityAlive() {
    return activityRef != null &&
        activityRef.get() != null &&
        !activityRef.get().isFinishing();
  }
}
