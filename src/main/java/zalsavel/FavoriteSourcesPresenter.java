/*
 * A favorites presenter that shows favorites grouped by source. createItems queries the store and
 * maps each emitted Cursor into a CursorGroup through CursorGroupMapper, which calls back into
 * toSourceGroup. That method builds a SourceCursorAdapter from the presenter's inherited row
 * mapper and item listener.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class FavoriteSourcesPresenter extends FavoritePresenter
{
    public FavoriteSourcesPresenter(final PresenterConfig.Source<PresenterConfig.Options> source, final NativeAdHandler nativeAdHandler) {
        // The final false goes to the FavoritePresenter constructor; its meaning is defined there.
        super(source, nativeAdHandler, false);
    }
    
    @Override
    public final Flowable<CursorGroup> createItems() {
        // The sort order and the group-by-sources flag are read from AppPreferences on every call,
        // so a changed preference takes effect at the next createItems. The host must be a
        // FavoriteScreen.Host for this cast to succeed.
        final Flowable favorites = this.store.queryFavorites(AppPreferences.getInstance().getFavoritesSortBy(), AppPreferences.getInstance().prefs.getBoolean("favorites-group-by-sources"), ((FavoriteScreen.Host)this.getHost()).getFilter(), false);
        final CursorGroupMapper cursorGroupMapper = new CursorGroupMapper(this);
        // These three steps do by hand what Flowable.map does: reject a null mapper, wrap the
        // source in FlowableMap, and apply the global assembly hook only when one is registered.
        ObjectHelper.requireNonNull(cursorGroupMapper, "mapper is null");
        final Flowable mapped = new FlowableMap<>(favorites, cursorGroupMapper);
        final Function onAssembly = RxJavaPlugins.getOnFlowableAssembly();
        return onAssembly != null ? (Flowable)RxJavaPlugins.onAssembly(mapped) : mapped;
    }
    
    @Override
    public final List<HeaderItem> buildDisplayItems(final List<MangaGroupItem> list) {
        return null;
    }

    /**
     * A null cursor gives a CursorGroup built from a null MangaGroupItem instead of an adapter.
     * Any other cursor is wrapped in an adapter that maps rows with the presenter's mapper.
     */
    static CursorGroup toSourceGroup(final FavoriteSourcesPresenter presenter, final Cursor cursor) {
        CursorGroup group;
        if (cursor == null) {
            group = new CursorGroup((MangaGroupItem)null);
        }
        else {
            final FavoriteUpdateMapper mapper = presenter.mapper;
            final SourceCursorAdapter.ItemListener listener = presenter.itemListener;
            final SourceCursorAdapter adapter = new SourceCursorAdapter<>(cursor, mapper, listener);
            group = new CursorGroup(adapter);
        }
        return group;
    }
}
