package zalsavel;

import android.view.View;

/**
 * Holder of a native ad shown as a list, portrait (v3_item_native_ad_list_style_portrait).
 */
public final class ListPortraitViewHolder extends AdItemViewHolder {
    public ListPortraitViewHolder(View view, int type) {
        super(view, type);
    }
}
