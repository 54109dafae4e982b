/*
 * Tracks how far the current snap view is from its snapped position while a RecyclerView scrolls.
 * Each scroll step reports the vertical distance left to snap as a 0 to 100 percent of half the
 * snap view's height. When scrolling stops and that distance is 0, onEnd is called.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ScrollVisibilityTracker extends SnapScrollHelper {
  ScrollProgressListener listener;
  private RecyclerView recyclerView;
  private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    boolean isScrolling = false;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if (!(dx == 0 && dy == 0)) {
        isScrolling = (true);
        visiblePercent(true);
      }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (newState == RecyclerView.SCROLL_STATE_IDLE && (isScrolling)) {
        isScrolling = false;
        // Measured without notifying, so onEnd follows only when the list settles exactly on the
        // snap point.
        if (visiblePercent(false) == 0) {
          listener.onEnd();
        }
      }
    }
  };

  public ScrollVisibilityTracker(ScrollProgressListener listener) {
    this.listener = listener;
  }

  @Override
  public final void attachTo(RecyclerView recyclerView)
      throws IllegalStateException {
    super.attachTo(recyclerView);
    // Re-attaching the same view returns early so the scroll listener is not added twice; a new
    // view takes the listener over from the old one.
    if (this.recyclerView == recyclerView) return;
    if (this.recyclerView != null) this.recyclerView.removeOnScrollListener(this.scrollListener);
    this.recyclerView = recyclerView;
    if (this.recyclerView != null) this.recyclerView.addOnScrollListener(this.scrollListener);
  }

  private int visiblePercent(boolean notify) {
    if (recyclerView == null) return 0;
    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
    if (lm == null) return 0;
    View snapView = findSnapView(lm);
    if (snapView == null) return 0;
    // Example: a 200 px snap view gives 100. A remaining vertical distance of -30 then gives 30
    // percent, and any distance past 100 px is capped at 100.
    int heightToTrack = snapView.getHeight() / 2;
    if (heightToTrack == 0) return 0;
    int height = Math.abs((calculateDistanceToFinalSnap(lm, snapView))[1]) * 100 / (heightToTrack);
    int progress = height >= 0 ? height : 0;
    if (progress > 100) progress = 100;
    if (notify) listener.onProgress(snapView, progress);
    return progress;
  }
}
