/*
 * Epoxy model for a collection card: the chained setters set its id, collection and click
 * listener, the holder and layout are fixed, and equals and hashCode add the collection to the
 * parent's state. The listener counts toward equality only by whether it is set.
 */
package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;

/**
 * The model of a collection card under the title page (CollectionItemModel).
 */
public final class CollectionItemEpoxyModel extends CollectionItemModel {

    public final CollectionItemEpoxyModel setLabel(CharSequence id) {
        super.id(id);
        return this;
    }

    public final CollectionItemEpoxyModel collection(MangaCollection collection) {
        // onMutation comes before each setter's change, so Epoxy can reject edits to a model that
        // is already added.
        onMutation();
        setCollection(collection);
        return this;
    }

    public final CollectionItemEpoxyModel clickListener(View.OnClickListener listener) {
        onMutation();
        setClickListener(listener);
        return this;
    }

    @Override
    protected final CollectionItemHolder createNewHolder() {
        return new CollectionItemHolder();
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_collection;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        // Listeners are matched only on null versus non-null, so swapping one set listener for
        // another leaves the models equal.
        return o instanceof CollectionItemEpoxyModel && super.equals(o)
                && (getCollection() != null ? getCollection().equals(((CollectionItemEpoxyModel) o).getCollection())
                : ((CollectionItemEpoxyModel) o).getCollection() == null)
                && (getClickListener() == null) == (((CollectionItemEpoxyModel) o).getClickListener() == null);
    }

    @Override
    public final int hashCode() {
        // The listener is left out here, which still agrees with equals; a null collection gives
        // super.hashCode() * 31.
        return super.hashCode() * 31 + (getCollection() != null ? getCollection().hashCode() : 0);
    }
}
