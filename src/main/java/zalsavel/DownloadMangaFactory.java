/*
 * Supplies the view holder for the manga card in the download detail list. It inflates that card's
 * layout into a DownloadMangaHolder and passes the common_136dp dimension, in pixels, to its
 * superclass.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadMangaFactory extends SectionHeaderItemBase {
    @Override
    public ItemViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_download_detail_manga, parent, false);
        return new DownloadMangaHolder(view);
    }

    public DownloadMangaFactory(Context context) {
        super(context.getResources().getDimensionPixelSize(R.dimen.common_136dp));
    }
}
