/*
 * Consumer that forwards each emitted list of genre lines, untyped, to FilterDialog.splitLines
 * together with the dialog it was built for.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands the laid-out genre lines to FilterDialog.splitLines.
 */
public final class GenreLoadConsumer implements Consumer<List> {
    private final FilterDialog dialog;

    public GenreLoadConsumer(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(List lines) {
        FilterDialog.splitLines(dialog, lines);
    }
}
