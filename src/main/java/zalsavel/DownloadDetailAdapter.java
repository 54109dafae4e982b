/*
 * Item adapter for the download detail screen. Four section factories are registered under view
 * types 12 to 15. Chapter rows come from the detail chapter layout and are bound by
 * DownloadDetailChapterHolder with the supplied listener. getItemHeight returns an estimated pixel
 * height for each view type.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadDetailAdapter extends ItemAdapter {

    private DownloadDetailListener listener;

    public DownloadDetailAdapter(Context context, Page page, ItemSource itemSource, DownloadDetailListener listener) {
        super(context, null, null);

        addFactory(12, new DownloadEmptyFactory(context));
        addFactory(13, new DownloadMangaFactory(context));
        addFactory(14, new DownloadProgressFactory(context));
        // DownloadDetailSectionFactory passes a 48dp header height to its base class, which
        // matches the estimate returned for type 15 below.
        addFactory(15, new DownloadDetailSectionFactory(context));

        this.listener = listener;
    }

    @Override
    public final ItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.v3_item_download_detail_chapter, parent, false);
        return new DownloadDetailChapterHolder(itemView, listener);
    }

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    @Override
    public final int getItemHeight(int itemViewType) {
        int height;

        // Types 12 and 13 share the 136dp estimate. Type 14 uses the thumbnail width resource as
        // its height. Type -1 collapses to zero. Unknown types defer to the superclass.
        switch (itemViewType) {
            case -1:
                height = 0;
                break;
            case 12:
            case 13:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.common_136dp);
                break;
            case 14:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.thumb_item_estimate_width);
                break;
            case -3:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp);
                break;
            case 15:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.common_dimen_48dp);
                break;
            default:
                height = super.getItemHeight(itemViewType);
                break;
        }
        return height;
    }

}
