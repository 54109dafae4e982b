/*
 * Groups observable values for a search view. chapter, keyword, thumbItem, sort and refreshing
 * start null; loading starts false, filter starts empty, and visible and enabled start true.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

public final class SearchViewState {
    public LiveValue<MangaDownloadItem> chapter = new LiveValue<>(null);

    public LiveValue<String> keyword = new LiveValue<>(null);

    public LiveValue<Boolean> loading = new LiveValue<>(false);

    public LiveValue<String> filter = new LiveValue<>("");

    public LiveValue<MangaThumbItem.ThumbState> thumbItem = new LiveValue<>(null);

    public LiveValue<CustomClickListener> sort = new LiveValue<>(null);

    public LiveValue<Boolean> visible = new LiveValue<>(true);

    public LiveValue<Boolean> enabled = new LiveValue<>(true);

    public LiveValue<Boolean> refreshing = new LiveValue<>(null);
}
