package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import io.reactivex.functions.Consumer;

/**
 * Receives the stored sources one by one and loads the genres of the current source (the
 * "manga-source" preference) into the filter dialog, once.
 */
public final class RecentSourcesConsumer implements Consumer<MangaSource> {
    private final FilterDialog dialog;

    public RecentSourcesConsumer(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(MangaSource source) {
        int currentSourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
        if (!dialog.sourcesLoaded && source != null && source.getId() == currentSourceId) {
            dialog.sourcesLoaded = true;
            FilterDialog.loadGenres(dialog, source);
        }
    }
}
