/*
 * Section header factory for the download detail list. It passes a fixed 48dp height to its base
 * class and builds DownloadDetailCountHolder views from the detail section layout.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadDetailSectionFactory extends SectionHeaderItemBase {

    @Override
    public final SectionViewHolder createViewHolder(Context context, ViewGroup parent) {
        // Inflated with attachToRoot set to false, so the list attaches the view itself.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.v3_item_download_detail_section, parent, false);
        return new DownloadDetailCountHolder(itemView);
    }

    public DownloadDetailSectionFactory(Context context) {
        super(context.getResources().getDimensionPixelSize(R.dimen.common_dimen_48dp));
    }
}
