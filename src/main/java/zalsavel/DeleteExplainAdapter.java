/*
 * Section item that inflates the delete-explanation row into a DownloadAutoDeleteViewHolder.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DeleteExplainAdapter extends SectionHeaderItemBase {
    @Override
    public final ItemViewHolder createViewHolder(Context context, ViewGroup viewGroup) {
        return new DownloadAutoDeleteViewHolder(LayoutInflater.from(context).inflate(R.layout.v3_item_download_delete_explain, viewGroup, false));
    }

    public DeleteExplainAdapter(Context context) {
        // Converts the 64dp dimension to pixels with getDimensionPixelOffset, which truncates
        // instead of rounding, and passes the result to the base class.
        super(context.getResources().getDimensionPixelOffset(R.dimen.common_dimen_64dp));
    }
}
