/*
 * Holder that finds the RestoreItemView with id item inside its view, unlike
 * RestoreItemViewHolder, which casts the root. It then sets the restore label and shows the trash
 * icon once, at creation.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.RestoreItemView;

public final class TrashRestoreItemViewHolder extends RecyclerView.ViewHolder {
    public RestoreItemView restoreItemView;

    public TrashRestoreItemViewHolder(View view) {
        super(view);
        this.restoreItemView = (RestoreItemView) view.findViewById(R.id.item);
        this.restoreItemView.setAction(R.string.account_btn_restore);
        this.restoreItemView.setIconTrashVisible(true);
    }
}
