/*
 * Supplies the view holder for the empty section of the download detail list. It inflates that
 * section's layout and passes the common_136dp dimension, resolved to pixels, to the
 * SectionHeaderItemBase constructor.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadCustomEmptyHolder;

public final class DownloadEmptyFactory extends SectionHeaderItemBase {
    @Override
    public ItemViewHolder createViewHolder(Context context, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the list adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_download_detail_empty, parent, false);
        return new DownloadCustomEmptyHolder(view);
    }

    public DownloadEmptyFactory(Context context) {
        super(context.getResources().getDimensionPixelSize(R.dimen.common_136dp));
    }
}
