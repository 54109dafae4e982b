package zalsavel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The page grid's columns: about 120dp wide, with spacing around each page.
 */
public final class GridDecoration extends RecyclerView.ItemDecoration {
    public final int columnWidth;
    public final int spacing;

    public GridDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        columnWidth = Math.round(120 * density);
        spacing = Math.round(4 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
