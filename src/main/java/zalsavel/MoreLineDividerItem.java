/*
 * Divider row for the More list that has no title and no click listener and supplies only its own
 * divider layout.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;

public final class MoreLineDividerItem extends MoreItem {

    public MoreLineDividerItem() {
        super(0, null, 3);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.item_more_line_divider;
    }

}
