/*
 * Epoxy model that fills one CollectionItemView from a MangaCollection and a click listener. bind
 * hands off to bindCollection, which shows a banner when the collection has a non-empty banner URL
 * and otherwise a three-thumbnail layout built from the first three item oids. It then writes the
 * item count text and the collection name. The click listener is set on every bind, even with no
 * collection, so a recycled view does not keep an earlier row's listener. CollectionItemHolder
 * reaches the view through a single property object for id R.id.collection.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;
import com.zalsavel.mangarock.android.common_ui.component.CollectionItemView;

import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class CollectionItemModel extends EpoxyModelWithHolder<CollectionItemModel.CollectionItemHolder> {
    /**
     * When null, bind only sets the click listener and leaves the view's images and texts as they
     * were.
     */
    private MangaCollection collection;
    private View.OnClickListener clickListener;

    @Override
    public final void bind(CollectionItemHolder recyclerHolder) {
        bindCollection(recyclerHolder);
    }

    public final MangaCollection getCollection() {
        return this.collection;
    }

    public final void setCollection(MangaCollection mangaCollection) {
        this.collection = mangaCollection;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    private void bindCollection(CollectionItemHolder holder) {
        int one = 1;
        // Throws if holder is null, before any view is touched.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        MangaCollection collection = this.collection;
        if (collection != null) {
            String banner = collection.getBanner();
            // A null banner and an empty banner both count as no banner.
            boolean hasBannerUrl = (banner == null || banner.equals("")) ? false : true;
            if (hasBannerUrl) {
                ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setState(CollectionItemView.State.BANNER);
                ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setBannerUrl(banner);
            } else {
                ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setState(CollectionItemView.State.LIST_THUMBNAIL);
                // A null oid list clears all three thumbnails.
                if (collection.getItemOids() == null) {
                    ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setImage1(null);
                    ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setImage2(null);
                    ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setImage3(null);
                } else {
                    // Each slot is filled only if the list is long enough and cleared with null
                    // otherwise; with two oids, slots 1 and 2 get oids 0 and 1 and slot 3 is
                    // cleared.
                    if (collection.getItemOids().size() > 0) {
                        CollectionItemView collectionItemView = (CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0]);
                        Workspace workspace = Workspace.getInstance();
                        // When Workspace reports restricted, the slot gets an empty string rather
                        // than null; otherwise it gets the oid passed through
                        // accountSettings.normalize.
                        collectionItemView.setImage1(workspace.isRestricted() ? "" : workspace.accountSettings.normalize(collection.getItemOids().get(0)));
                    } else {
                        ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setImage1(null);
                    }
                    if (collection.getItemOids().size() > 1) {
                        CollectionItemView collectionItemView2 = (CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0]);
                        Workspace workspace2 = Workspace.getInstance();
                        collectionItemView2.setImage2(workspace2.isRestricted() ? "" : workspace2.accountSettings.normalize(collection.getItemOids().get(1)));
                    } else {
                        ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setImage2(null);
                    }
                    if (collection.getItemOids().size() > 2) {
                        CollectionItemView collectionItemView3 = (CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0]);
                        Workspace workspace3 = Workspace.getInstance();
                        collectionItemView3.setImage3(workspace3.isRestricted() ? "" : workspace3.accountSettings.normalize(collection.getItemOids().get(2)));
                    } else {
                        ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setImage3(null);
                    }
                }
            }
            CollectionItemView descriptionView = (CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0]);
            Context context = ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).getContext();
            Object[] args = new Object[1];
            Collection<String> mangaList = collection.getItemOids();
            // one starts at 1 and ends as the count: a null or empty list leaves it at 1, and the
            // next branch turns that into 0; a list of five oids sets it to 0 here, so the else
            // branch stores 5.
            if (!(mangaList == null || mangaList.isEmpty()))
                one = 0;
            if (one != 0) {
                one = 0;
            } else {
                one = mangaList.size();
            }
            args[0] = Integer.valueOf(one);
            // The count is the single format argument of common_number_of_manga.
            descriptionView.setTextDescription((CharSequence) context.getString(R.string.common_number_of_manga, args));
            ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setTextName((CharSequence) collection.getName());
        }
        ((CollectionItemView) holder.collectionViewProperty.getValue(holder, CollectionItemHolder.collectionViewRef[0])).setOnClickListener(this.clickListener);
    }

    public static final class CollectionItemHolder extends BaseViewHolder {
        /**
         * Property reference passed with each getValue call to name the property being read.
         */
        static final KProperty[] collectionViewRef = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CollectionItemHolder.class), "collection", "getCollection()Lcom/zalsavel/mangarock/android/common_ui/component/CollectionItemView;"))};
        /**
         * Resolves the view with id R.id.collection; every view access in bindCollection goes
         * through this one object.
         */
        final ReadOnlyProperty collectionViewProperty = new BaseViewHolder.LazyViewProperty<>(new FindViewByIdInitializer(R.id.collection));
    }
}
