/*
 * Lists the active filter as removable chips: an optional status chip first, then one chip per
 * entry of the shared SourceCategoryFilter's active category counts. The status text is computed
 * once in the constructor and kept in the public status field, which ClearIconClickListener nulls
 * when its chip is cleared; onChange runs after each removal so the owner can react.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.common_ui.component.FilterToggleWithClearIcon;

public final class CategoryFilterAdapter extends RecyclerView.Adapter {
    private Context context;
    SourceCategoryFilter filterState;
    public String status;
    public Runnable onChange;

    public CategoryFilterAdapter(Context context) {
        this.context = context;
        this.filterState = SourceCategoryFilter.getInstance();
        this.status = this.getStatusText();
    }

    /**
     * Maps the selected category code to a label: 2 gives the on-going string, 1 the completed
     * string, and any other value null, which hides the status chip.
     */
    public String getStatusText() {
        return SourceCategoryFilter.getSelectedCategory() == 2 ? this.context.getString(R.string.manga_info_status_On_Going) : (SourceCategoryFilter.getSelectedCategory() == 1 ? this.context.getString(R.string.radio_status_completed) : null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int offset = 1;
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        // When a status is selected it occupies the first row
        if (this.status != null && position == 0) {
            final String statusLabel = new StringBuilder().append(this.context.getString(R.string.manga_filter_section_Status)).append(": ").append(this.status).toString();
            // The status chip is always given state 1, the value offset holds at this point.
            categoryHolder.toggle.setToggle(statusLabel, offset);
        } else {
            if (this.status == null) {
                offset = 0;
            }
            // Rows after the status chip shift down by one, so with a status shown position 3
            // reads key index 2; this relies on the map keeping the same key order between calls.
            final SourceCategoryMap sourceCategoryMap = (SourceCategoryMap) this.filterState.getActiveCategoryCounts().keySet().toArray()[position - offset];
            final String categoryName = sourceCategoryMap.getCategoryName();
            int toggleState = this.filterState.getActiveCategoryCounts().get(sourceCategoryMap);
            categoryHolder.toggle.setToggle(categoryName, toggleState);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(this.context).inflate(R.layout.v3_item_filter_result_holder, parent, false));
    }

    @Override
    public final int getItemCount() {
        // One row per active category plus one for the status chip; a null map counts as no
        // categories.
        return 0 + (this.filterState.getActiveCategoryCounts() != null ? this.filterState.getActiveCategoryCounts().size() : 0) + (this.status != null ? 1 : 0);
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder {
        FilterToggleWithClearIcon toggle;
        // Owning adapter, reached by the clear-icon listener
        final CategoryFilterAdapter adapter = CategoryFilterAdapter.this;

        public CategoryHolder(View itemView) {
            super(itemView);
            this.toggle = (FilterToggleWithClearIcon) itemView.findViewById(R.id.filter_result_item_holder);
            this.toggle.setOnClearIconClickListener(new ClearIconClickListener(this));
        }
    }
}
