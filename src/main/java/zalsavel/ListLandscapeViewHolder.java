package zalsavel;

import android.view.View;

/**
 * Holder of a native ad shown as a list, landscape (v3_item_native_ad_list_style_landscape).
 */
public final class ListLandscapeViewHolder extends AdItemViewHolder {
    public ListLandscapeViewHolder(View view, int type) {
        super(view, type);
    }
}
