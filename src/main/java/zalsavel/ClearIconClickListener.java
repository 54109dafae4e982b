/*
 * Handles the clear icon on a filter chip by dropping that filter from shared state, then telling
 * the adapter the row is gone and running its onChange hook.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

final class ClearIconClickListener implements View.OnClickListener {
    private final CategoryFilterAdapter.CategoryHolder holder;

    @Override
    public final void onClick(View view) {
        int adapterPosition;
        CategoryFilterAdapter.CategoryHolder holder = this.holder;
        adapterPosition = holder.getAdapterPosition();
        if (holder.adapter.status != null && adapterPosition == 0) {
            holder.adapter.status = null;
            SourceCategoryFilter.clearSelectedCategory();
        } else {
            // Skip the status row when present: with a status shown, position 2 maps to key index
            // 1; the clamp keeps the index from going negative.
            int index = adapterPosition - (holder.adapter.status != null ? 1 : 0);
            if (index < 0) {
                index = 0;
            }
            SourceCategoryMap sourceCategoryMap = (SourceCategoryMap) holder.adapter.filterState.getActiveCategoryCounts().keySet().toArray()[index];
            if (holder.adapter.filterState.categoryCounts != null) {
                // The category is cleared by setting its count to 0, not by removing its key.
                holder.adapter.filterState.categoryCounts.put(sourceCategoryMap, 0);
            }
        }
        holder.adapter.notifyItemRemoved(adapterPosition);
        if (holder.adapter.onChange != null) {
            holder.adapter.onChange.run();
        }
    }

    public ClearIconClickListener(CategoryFilterAdapter.CategoryHolder categoryHolder) {
        this.holder = categoryHolder;
    }
}
