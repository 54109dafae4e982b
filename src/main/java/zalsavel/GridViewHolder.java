package zalsavel;

import android.view.View;

/**
 * Holder of a native ad shown as a grid cell (v3_item_native_ad_item_grid_style).
 */
public final class GridViewHolder extends AdItemViewHolder {
    public GridViewHolder(View view, int type) {
        super(view, type);
    }
}
