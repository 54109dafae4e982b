/*
 * Click listener that ignores the clicked view and hands its MangaListItem to
 * MangaListItem.handleClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common_ui.manga.MangaListItem;

public final class MangaListItemClickListener implements android.view.View.OnClickListener {
    private final MangaListItem item;

    @Override
    public final void onClick(View view) {
        MangaListItem.handleClick(item);
    }

    public MangaListItemClickListener(MangaListItem item) {
        this.item = item;
    }
}
