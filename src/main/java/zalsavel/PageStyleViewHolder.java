package zalsavel;

import android.view.View;

/**
 * Holder of a native ad shown as a full reader page (v3_item_native_ad_page_style_portrait and _landscape).
 */
public final class PageStyleViewHolder extends AdItemViewHolder {
    public PageStyleViewHolder(View view, int type) {
        super(view, type);
    }
}
