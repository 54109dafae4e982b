/*
 * Manga list row holder that runs the standard bind, then puts a warning icon at the start of the
 * title for flagged recent-history entries and removes that icon from unflagged ones.
 */
package zalsavel;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.manga.MangaListItem;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.MangaListItemHolder;

public final class MangaListItemViewHolder extends MangaListItemHolder {

    public MangaListItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindItem(Object obj, boolean selected, boolean editMode) {
        // The base bind runs first, so the title drawable changes below are the last ones applied.
        super.bindItem(obj, selected, editMode);
        // Items of any other type keep whatever title drawables the base bind left.
        if (obj instanceof RecentHistoryItem) {
            if (((RecentHistoryItem) obj).flagged) {
                MangaListItem mangaListItem = this.mMangaListItem;
                mangaListItem.titleView.setCompoundDrawablePadding(mangaListItem.getResources().getDimensionPixelOffset(R.dimen.common_8dp));
                mangaListItem.titleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mangaListItem.getContext(), R.drawable.vector_ic_force_used_warning), null, null, null);
                return;
            }
            // Holders are recycled, so an unflagged entry must clear any warning icon and padding
            // that a flagged entry left on this same view.
            MangaListItem mangaListItem = this.mMangaListItem;
            mangaListItem.titleView.setCompoundDrawablePadding(0);
            mangaListItem.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
