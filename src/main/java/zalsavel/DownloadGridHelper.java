package zalsavel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * The grid of downloaded titles: a title is about 110dp wide (itemWidth), the screen gives the
 * number of columns, and each card gets the same space around it.
 */
public final class DownloadGridHelper extends RecyclerView.ItemDecoration {
    public final Context context;
    public int screenWidth;
    public int itemWidth;
    int space;

    public DownloadGridHelper(Context context) {
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        recalculate();
    }

    /** Works the sizes out again for the screen width. */
    public void recalculate() {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, context.getResources().getDisplayMetrics());
        int columns = Math.max(3, screenWidth / Math.max(1, minWidth));
        itemWidth = Math.max(1, screenWidth / columns);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
