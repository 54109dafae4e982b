/*
 * Maps each emitted Cursor through BaseForYouFragment.mapCursor, using the fragment and a count
 * fixed at construction. A non-Cursor emission fails the cast.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Function;

public final class ForYouCursorMapper implements Function {
    private final BaseForYouFragment fragment;
    /**
     * Fixed per mapper, so every cursor mapped by one instance gets the same count.
     */
    private final int count;

    public ForYouCursorMapper(BaseForYouFragment baseForYouFragment, int count) {
        this.fragment = baseForYouFragment;
        this.count = count;
    }

    @Override
    public Object apply(Object object) {
        return BaseForYouFragment.mapCursor(this.fragment, this.count, (Cursor)object);
    }
}
