/*
 * Item adapter for the download-delete chapter list. Three section factories are registered under
 * view types 11, 12 and 13. Chapter rows are inflated from one layout and bound by
 * DownloadDeleteChapterHolder, and every holder it creates gets the same listener. getItemHeight
 * gives an estimated pixel height for each view type.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadDeleteChapterAdapter extends ItemAdapter {

    private ChapterActionListener listener;

    public DownloadDeleteChapterAdapter(Context context, Page page, ItemSource itemSource, ChapterActionListener listener) {
        super(context, null, null);

        // DownloadedChapterListPresenter.buildSections uses these same numbers as section types:
        // 11 for the manga info row, 12 for the chapter group row and 13 for the summary row.
        addFactory(12, new DownloadDeleteDelegate(context));
        addFactory(11, new DeleteMangaAdapter(context));
        addFactory(13, new DeleteExplainAdapter(context));

        this.listener = listener;
    }

    @Override
    public final ItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.v3_item_download_delete_chapter, parent, false);
        return new DownloadDeleteChapterHolder(itemView, listener);
    }

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    @Override
    public final int getItemHeight(int itemViewType) {
        int height;

        // Type -1 gets zero height. Type -3 and the three registered types get fixed dimension
        // resources. Any other type uses the superclass estimate.
        switch (itemViewType) {
            case -1:
                height = 0;
                break;
            case 11:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_estimate_height);
                break;
            case 12:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.common_52dp);
                break;
            case 13:
                // getDimensionPixelOffset truncates instead of rounding, so this value can be one
                // pixel smaller than a getDimensionPixelSize lookup would give.
                height = getContext().getResources().getDimensionPixelOffset(R.dimen.common_dimen_64dp);
                break;
            case -3:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp);
                break;
            default:
                height = super.getItemHeight(itemViewType);
                break;
        }
        return height;
    }

}
