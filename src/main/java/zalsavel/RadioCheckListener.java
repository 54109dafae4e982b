/*
 * Forwards a radio group's checked-id change to the static FilterNormalHolder.onStatusChecked
 * along with the holder captured at construction, so the static handler knows which row changed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterNormalHolder;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

public final class RadioCheckListener implements GridLayoutRadioGroup.OnCheckedChangeListener {
    private final FilterNormalHolder holder;

    public RadioCheckListener(FilterNormalHolder filterNormalHolder) {
        this.holder = filterNormalHolder;
    }

    @Override
    public final void onCheckedChanged(GridLayoutRadioGroup gridLayoutRadioGroup, int checkedId) {
        FilterNormalHolder.onStatusChecked(holder, gridLayoutRadioGroup, checkedId);
    }
}
