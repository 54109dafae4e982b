package zalsavel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps around the cells of the reading break's credit grid. spacing is the width one cell
 * takes with its gap (a 100dp thumbnail plus 8dp), availableWidth the width the grid has.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int availableWidth;
    public final int spacing;
    private final int gap;

    public GridSpacingDecoration(Context context, int availableWidth) {
        float density = context.getResources().getDisplayMetrics().density;
        this.availableWidth = availableWidth;
        this.gap = (int) (8 * density + 0.5f);
        this.spacing = (int) (100 * density + 0.5f) + gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(gap / 2, gap / 2, gap / 2, gap / 2);
    }
}
