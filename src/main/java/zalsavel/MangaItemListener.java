package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * Told when the user taps a title cell of a manga grid, or the cell's more button.
 */
public interface MangaItemListener {
    void onItemClick(Manga item);

    void onMoreButtonClick(View anchor, Manga item);
}
