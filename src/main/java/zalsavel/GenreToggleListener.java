/*
 * Receives toggle changes from GenreFilterAdapter's toggles, copies the new state into the
 * FilterGenre stored as the view's tag, then runs the adapter's onChangeListener; views without a
 * FilterGenre tag are ignored and trigger no callback.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;

final class GenreToggleListener implements FilterToggle.ToggleListener {
    private final GenreFilterAdapter owner;

    @Override
    public final void onToggle(View view, int typePreference, int state) {
        GenreFilterAdapter adapter = owner;
        Object object = view.getTag();
        if (object instanceof FilterGenre) {
            ((FilterGenre) object).state = state;
            if (adapter.onChangeListener != null) {
                adapter.onChangeListener.run();
            }
        }
    }

    public GenreToggleListener(GenreFilterAdapter genreFilterAdapter) {
        this.owner = genreFilterAdapter;
    }
}
