/*
 * RecyclerView holder whose root view must itself be a RestoreItemView, or the cast throws. The
 * constructor sets the restore button label once, at creation rather than at each bind.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.RestoreItemView;

public final class RestoreItemViewHolder extends RecyclerView.ViewHolder {
    public RestoreItemView restoreItemView;

    public RestoreItemViewHolder(View view) {
        super(view);
        this.restoreItemView = (RestoreItemView) view;
        this.restoreItemView.setAction(R.string.account_btn_restore);
    }
}
