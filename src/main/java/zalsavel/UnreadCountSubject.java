/*
 * Shared subject that sends unread-count changes to activity-bound observers. While the activity
 * is alive and focused, a positive delta is added to pendingCount and emitted if the total is
 * above zero. While the activity is unfocused, every delta, negative ones included, is only added
 * to pendingCount; flushPending emits the total once it is positive.
 */
package zalsavel;

import android.app.Activity;

public final class UnreadCountSubject extends ObservableSubject<Integer> {
  private static UnreadCountSubject INSTANCE = new UnreadCountSubject();

  private UnreadCountSubject() {}

  public abstract static class UnreadCountObserver extends ActivityObserver<Integer> {
    private int pendingCount = 0;

    /**
     * When false, onNotify ignores deltas and flushPending emits nothing.
     */
    public boolean enabled = true;

    public UnreadCountObserver(Activity activity) {
      super(activity);
    }

    @Override final void onNotify(Integer diffCount) {
      if (enabled && isActivityAlive()) {
        if (activityRef.get().hasWindowFocus()) {
          if (diffCount > 0) {
            pendingCount += diffCount;
            // Example: 3 saved while unfocused plus a focused delta of 2 emits 5 and resets
            // pendingCount to 0. A saved -4 plus 2 leaves -2 and emits nothing.
            if (pendingCount > 0) {
              onNext(pendingCount);
              pendingCount = 0;
            }
          }
        }
        else {
          pendingCount += diffCount;
        }
      }
    }

    public final void flushPending() {
      if (enabled && isActivityAlive() && pendingCount > 0) {
        onNext(pendingCount);
        pendingCount = 0;
      }
    }
  }

  public static UnreadCountSubject getInstance() {
    return INSTANCE;
  }
}
