package zalsavel;

import android.view.View;

/**
 * Holder of a native ad shown as a one-line list row (v3_item_native_ad_item_list_style).
 */
public final class ItemListViewHolder extends AdItemViewHolder {
    public ItemListViewHolder(View view, int type) {
        super(view, type);
    }
}
