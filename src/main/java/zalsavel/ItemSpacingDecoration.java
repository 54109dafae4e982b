package zalsavel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

/**
 * Even gaps in a horizontal strip of thumbnails: a full gap before the first item and after the
 * last, half a gap on each side between items.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public ItemSpacingDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelOffset(R.dimen.for_you_strip_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? spacing : spacing / 2;
        outRect.right = position == count - 1 ? spacing : spacing / 2;
    }
}
