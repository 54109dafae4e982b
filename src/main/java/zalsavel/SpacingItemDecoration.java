/*
 * Item decoration that picks offsets by the adapter item's view type. Type 7 items get no offsets,
 * type 6 items get the common_16dp inset on all four sides, and all other items fall back to the
 * base decoration.
 */
package zalsavel;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public final class SpacingItemDecoration extends BaseItemDecoration {

    /**
     * Read in pixels once per decoration instance, from the app context obtained through the
     * injector.
     */
    private int spacing = Injector.instance.appComponent.getContext().getResources().getDimensionPixelOffset(R.dimen.common_16dp);

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        AdapterItem model = null;
        ItemAdapter adapter = (ItemAdapter) parent.getAdapter();
        try {
            model = adapter.getModelAt(position);
        } catch (Exception e) {
            return;
        }
        if (model == null) {
            return;
        }

        if (model.getViewType() == 7) {
            outRect.set(0, 0, 0, 0);
        } else if (model.getViewType() == 6) {
            outRect.set(spacing, spacing, spacing, spacing);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
