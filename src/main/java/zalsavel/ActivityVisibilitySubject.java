/*
 * Holds one shared subject whose observers call onNext(true) only when the pushed value is
 * Boolean.TRUE and their activity is alive and focused.
 */
package zalsavel;

import android.app.Activity;

public final class ActivityVisibilitySubject extends ObservableSubject<Boolean> {
  private static ActivityVisibilitySubject INSTANCE = new ActivityVisibilitySubject();

  private ActivityVisibilitySubject() {}

  public abstract static class VisibilityObserver extends ActivityObserver<Boolean> {
    public VisibilityObserver(Activity activity) {
      super(activity);
    }

    @Override final void onNotify(Boolean isSplash) {
      // This compares against Boolean.TRUE by reference, so null fails while an autoboxed true
      // passes.
      if (isActivityAlive() && activityRef.get().hasWindowFocus() && isSplash == Boolean.TRUE) {
        onNext(true);
      }
    }
  }

  public static ActivityVisibilitySubject getInstance() {
    return INSTANCE;
  }
}
