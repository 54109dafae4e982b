package zalsavel;

import android.view.View;

/**
 * Holder of a native ad shown as the reader's bottom bar (v3_item_native_ad_bottom_style).
 */
public final class BottomViewHolder extends AdItemViewHolder {
    public BottomViewHolder(View view, int type) {
        super(view, type);
    }
}
