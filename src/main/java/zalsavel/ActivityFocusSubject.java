/*
 * Holds one shared subject whose observers, each tied to an activity, call onNext(true) on any
 * notification while their activity is alive and has window focus; the pushed value is ignored.
 */
package zalsavel;

import android.app.Activity;

public final class ActivityFocusSubject extends ObservableSubject<Boolean> {
  private static ActivityFocusSubject INSTANCE = new ActivityFocusSubject();

  private ActivityFocusSubject() {}

  public abstract static class FocusObserver extends ActivityObserver<Boolean> {
    public FocusObserver(Activity activity) {
      super(activity);
    }

    @Override final void onNotify(Boolean _unused) {
      if (isActivityAlive() && activityRef.get().hasWindowFocus()) {
        onNext(true);
      }
    }
  }

  public static ActivityFocusSubject getInstance() {
    return INSTANCE;
  }
}
