/*
 * RxJava consumer that passes each emitted value, cast to Boolean, to FilterDialog.restoreState
 * along with the dialog and item list captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class FilterDialogCallback implements Consumer {
    private final FilterDialog dialog;
    private final List items;

    public FilterDialogCallback(FilterDialog filterDialog, List list) {
        this.dialog = filterDialog;
        this.items = list;
    }

    @Override
    public final void accept(Object o) {
        FilterDialog.restoreState(dialog, items, (Boolean) o);
    }
}
