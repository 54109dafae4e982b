/*
 * Supplies the progress card holder for the download detail list. Unlike the empty and manga
 * factories, it passes the thumb_item_estimate_width dimension, resolved to pixels, to its
 * superclass.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadProgressFactory extends SectionHeaderItemBase {
    @Override
    public ItemViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_download_detail_progress, parent, false);
        return new DownloadProgressHolder(view);
    }

    public DownloadProgressFactory(Context context) {
        super(context.getResources().getDimensionPixelSize(R.dimen.thumb_item_estimate_width));
    }
}
