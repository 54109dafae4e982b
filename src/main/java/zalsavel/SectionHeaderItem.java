/*
 * Header item for the chapter selection list. It inflates the select-all layout and gives each new
 * holder its stored click listener. The height passed to the base class is the common 48dp
 * dimension, converted to pixels.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterCustomHeaderHolder;

public final class SectionHeaderItem extends SectionHeaderItemBase {
    View.OnClickListener clickListener;
    
    @Override
    public final ItemViewHolder createViewHolder(Context context, ViewGroup viewGroup) {
        BaseChapterCustomHeaderHolder holder = new BaseChapterCustomHeaderHolder(View.inflate(context, R.layout.v3_section_select_all, null));
        // Set clickListener before holders are created; holders made earlier keep the old value.
        holder.clickListener = clickListener;
        return holder;
    }
    
    public SectionHeaderItem(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.common_dimen_48dp));
    }
}
