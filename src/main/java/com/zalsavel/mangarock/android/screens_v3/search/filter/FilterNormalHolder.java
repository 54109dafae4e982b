/*
 * Holds the status radio group shown in the filter list and turns a checked radio id into a status
 * code stored in SourceCategoryFilter. A change is reported to the StatusChangeListener, which
 * FilterDialog implements to enable Apply, before the new status is saved. Nothing is reported or
 * stored when the user checks the status already selected.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

import zalsavel.RadioCheckListener;
import zalsavel.SourceCategoryFilter;


public class FilterNormalHolder extends RecyclerView.ViewHolder {
    protected Context context;
    @Bind(R.id.grid_layout_statuses)
    public GridLayoutRadioGroup mStatusGroup;

    private StatusChangeListener listener;

    public FilterNormalHolder(Context context, View itemView, StatusChangeListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);

        // RadioCheckListener forwards check changes to onStatusChecked with this holder.
        mStatusGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
    }

    public static void onStatusChecked(FilterNormalHolder holder, GridLayoutRadioGroup group, int checkedId) {
        {
            // 2: on going, 1: completed, 0: any status
            int status;
            if (checkedId == R.id.status_on_going) {
                status = 2;
            } else if (checkedId == R.id.status_completed) {
                status = 1;
            } else {
                // Any id other than the two known radios, including an unchecked group, maps to
                // status 0.
                status = 0;
            }
            // Skips re-selecting the stored status, so Apply is not enabled by a no-op click.
            if (SourceCategoryFilter.getInstance().getSelectedCategory() != status) {
                if (holder.listener != null) {
                    StatusChangeListener changeListener = holder.listener;
                    SourceCategoryFilter.getInstance();
                    // Runs before setSelectedCategory, so a listener reading SourceCategoryFilter
                    // still sees the old status.
                    changeListener.onStatusChanged();
                }
                SourceCategoryFilter.getInstance().setSelectedCategory(status);
            }
        }
    }

    public static final class SelectionState {
        /**
         * -1 marks "not yet set" until the dialog copies the stored category in.
         */
        public int statusId = -1;
    }

    public interface StatusChangeListener {
        void onStatusChanged();
    }
}
