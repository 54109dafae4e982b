/*
 * Passes each emitted ObservableMarker, together with the fragment given at construction, to the
 * favorite screen's static marker-change handler; any other item fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteUpdateObserver implements Consumer {

    private final FavoriteFragment fragment;

    public FavoriteUpdateObserver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        FavoriteFragment.onMarkerChanged(fragment, (ObservableMarker) o);
    }
}
