/*
 * Section item that inflates the per-manga delete row and binds it through DeleteMangaViewHolder.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DeleteMangaAdapter extends SectionHeaderItemBase {
    @Override
    public final ItemViewHolder createViewHolder(Context context, ViewGroup viewGroup) {
        return new DeleteMangaViewHolder(LayoutInflater.from(context).inflate(R.layout.v3_item_download_delete_manga, viewGroup, false));
    }

    public DeleteMangaAdapter(Context context) {
        // Uses getDimensionPixelSize, which rounds and keeps a nonzero dimension at least one
        // pixel. The result is passed to the base class as the estimated list item height.
        super(context.getResources().getDimensionPixelSize(R.dimen.list_item_estimate_height));
    }
}
