package zalsavel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

/**
 * Lays out a horizontal carousel of cards: every card gets the width {@link #spacing} and even
 * gaps around it. A single card fills the screen width less the side gaps; several cards are a
 * little narrower, so the next card peeks in from the edge.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /** The width of one card, in pixels. */
    public final int spacing;
    private final int gap;

    public SpacingDecoration(Context context, boolean single) {
        this(context, context.getResources().getDimensionPixelOffset(R.dimen.for_you_strip_spacing), single);
    }

    /** Cards with the given gap, in pixels, between them. */
    public SpacingDecoration(Context context, int gap) {
        this(context, gap, false);
    }

    private SpacingDecoration(Context context, int gap, boolean single) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.gap = gap;
        this.spacing = single ? metrics.widthPixels - 2 * gap : (int) (metrics.widthPixels * 0.85f) - gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.width != spacing) {
            params.width = spacing;
            view.setLayoutParams(params);
        }
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? gap : gap / 2;
        outRect.right = position == count - 1 ? gap : gap / 2;
    }
}
