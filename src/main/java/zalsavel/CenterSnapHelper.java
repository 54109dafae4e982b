/*
 * Chooses the view that a LinearLayoutManager list should snap to. It picks the first or last item
 * when that edge item is fully visible, and otherwise the child whose center lies nearest the
 * container center. An axis helper is created lazily for each orientation and then reused, and
 * other layout managers fall back to the base helper.
 */
package zalsavel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class CenterSnapHelper extends SnapHelperBase {
  private AxisHelper horizontalHelper;
  private AxisHelper verticalHelper;

  private static View findCenterView(RecyclerView.LayoutManager layoutManager, AxisHelper helper) {
    int childCount = layoutManager.getChildCount();
    if (childCount == 0) {
      return null;
    }
    View closestChild = null;
    int minDistance = Integer.MAX_VALUE;
    if (layoutManager instanceof LinearLayoutManager) {
      // A fully visible edge item wins, so the list can rest at its start or end instead of
      // centering.
      if (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
        return layoutManager.getChildAt(0);
      } else if (!(((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() !=
          layoutManager.getItemCount() - 1)) {
        return layoutManager.getChildAt(childCount - 1);
      }
    }
    int center;
    if (layoutManager.getClipToPadding()) {
      // Example: a start padding of 16 and a total space of 400 give a center of 216. A child
      // starting at 150 and 100 wide has its center at 200, a distance of 16.
      center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
    } else {
      center = helper.getEnd() / 2;
    }
    for (int i = 0; i < childCount; i++) {
      View currentChild = layoutManager.getChildAt(i);
      int currentCenter =
          helper.getDecoratedStart(currentChild) + helper.getDecoratedMeasurement(currentChild) / 2;
      int currentDistance = Math.abs(currentCenter - center);
      // The strict comparison keeps the earlier child on a tie.
      if (currentDistance < minDistance) {
        minDistance = currentDistance;
        closestChild = currentChild;
      }
    }
    return closestChild;
  }

  @Override
  public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
    if (!(layoutManager instanceof LinearLayoutManager)) {
      return super.findSnapView(layoutManager);
    } else if (layoutManager.canScrollHorizontally()) {
      // Cached so later calls reuse the helper made for this layout manager.
      if (this.horizontalHelper == null) {
        this.horizontalHelper = new HorizontalAxisHelper(layoutManager);
      }
      return findCenterView(layoutManager, this.horizontalHelper);
    } else {
      if (this.verticalHelper == null) {
        this.verticalHelper = new VerticalAxisHelper(layoutManager);
      }
      return findCenterView(layoutManager, this.verticalHelper);
    }
  }
}
