package zalsavel;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid: every column gets the same share of the space, and
 * full-width rows get the outer space only.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 1;
    private int columnCount = 1;
    private int space;

    public void setup(int spanCount, int columnCount, int space) {
        this.spanCount = spanCount > 0 ? spanCount : 1;
        this.columnCount = columnCount > 0 ? columnCount : 1;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (!(params instanceof GridLayoutManager.LayoutParams)) {
            outRect.set(space, space / 2, space, space / 2);
            return;
        }
        GridLayoutManager.LayoutParams gridParams = (GridLayoutManager.LayoutParams) params;
        int spanSize = gridParams.getSpanSize();
        int column = gridParams.getSpanIndex();
        if (column < 0 || spanSize >= spanCount) {
            outRect.set(space, space / 2, space, space / 2);
            return;
        }
        // column * space / spanCount on the left and the rest on the right keeps all cells the
        // same width.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + spanSize) * space / spanCount;
        outRect.top = space / 2;
        outRect.bottom = space / 2;
    }
}
