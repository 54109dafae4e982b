/*
 * Section-based adapter for a chapter list that inflates chapter rows, section headers and sort
 * headers. Every chapter holder receives the click callback given at construction, so taps reach
 * the caller. Custom view types choose both their holder and their spacing here, and unknown types
 * go to the base adapter.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.SortHeaderItemHolder;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.UniversalSectionItemHolder;

public final class ChapterListAdapter extends SectionAdapter {

    private final ChapterClickListener itemClickListener;

    public ChapterListAdapter(Context context, ChapterClickListener itemClickListener) {
        super(context, null, null);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final ItemViewHolder<?> onCreateItemViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View chapterView = layoutInflater.inflate(R.layout.v3_item_manga_info_chapter_view, viewGroup, false);

        ChapterViewHolder viewHolder = new ChapterViewHolder(chapterView);
        // Assigned to each new holder, which reads this field when a row is tapped; a null
        // callback makes taps do nothing.
        viewHolder.listener = this.itemClickListener;
        return viewHolder;

    }

    @Override
    public final SectionViewHolder onCreateHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return (SectionViewHolder) new UniversalSectionItemHolder(layoutInflater.inflate(R.layout.v3_item_header_chapter, viewGroup, false));
    }

    @Override
    public final CustomViewHolder<?> onCreateCustomViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        CustomViewHolder viewHolder;
        switch (viewType) {
            // View types 0 and 1 share the same sort-header layout and holder.
            case 0:
            case 1:
                viewHolder = (CustomViewHolder) new SortHeaderItemHolder(inflater.inflate(R.layout.v3_item_all_chapter_sort_header, parent, false));
                break;
            default:
                // Any other view type falls back to the base adapter's holder.
                viewHolder = super.onCreateCustomViewHolder(inflater, parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public final int getCustomViewSpacing(int viewType) {
        int space;
        switch (viewType) {
            // Type -1 gets no spacing, and -3 gets the 44dp dimension resource converted to pixels
            // for the current screen. Other types use the base adapter's value.
            case -1:
                space = 0;
                break;
            case -3:
                Context context = getContext();
                space = context.getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp);
                break;
            default:
                space = super.getCustomViewSpacing(viewType);
        }
        return space;
    }

    @Override
    public final int getHeaderCount() {
        // Reports no header rows.
        return 0;
    }
}
