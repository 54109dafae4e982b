/*
 * Base for the view holders here: it keeps the item view it is handed and supplies lazily resolved
 * view properties. Each LazyViewProperty holds a finder and a slot that starts at a shared marker.
 * The first getValue runs the finder, passing the holder so it can search the stored item view,
 * and caches the result for later reads.
 */
package zalsavel;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class BaseViewHolder extends RecyclerHolder {

	public View itemView;

	@Override
	public final void bindItemView(View itemView) {
		Intrinsics.checkParameterIsNotNull(itemView, "itemView");
		// Must run before any lazy property is read, since the finder searches this view.
		this.itemView = itemView;
	}

	/**
	 * The view with the given id, found the first time the property is read.
	 */
	@SuppressWarnings("unchecked")
	protected final <V extends View> ReadOnlyProperty<BaseViewHolder, V> bind(int id) {
		return (ReadOnlyProperty<BaseViewHolder, V>) new LazyViewProperty<V>(new FindViewByIdInitializer(id));
	}

	public static final class LazyViewProperty<V> implements ReadOnlyProperty {

		private final ViewFinder<BaseViewHolder, KProperty<?>, V> initializer;
		private Object value;

		public LazyViewProperty(ViewFinder<? super BaseViewHolder, ? super KProperty<?>, ? extends V> initializer) {
			Intrinsics.checkParameterIsNotNull(initializer, "initializer");
			this.initializer = (ViewFinder) ((ViewFinder<BaseViewHolder, KProperty<?>, V>) initializer);
			// A dedicated marker rather than null flags the unfilled slot, so whatever the finder
			// returns, null included, is kept after the first read.
			this.value = LazyViewProperty.UninitializedMarker.INSTANCE;
		}

		@Override
		public final V getValue(Object object, KProperty property) {
			BaseViewHolder thisRef = (BaseViewHolder) object;
			Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
			Intrinsics.checkParameterIsNotNull(property, "property");
			// Only the first read calls the finder; later reads return the cached value without
			// searching again.
			if (Intrinsics.areEqual(this.value, LazyViewProperty.UninitializedMarker.INSTANCE)) {
				this.value = this.initializer.invoke(thisRef, property);
			}
			return (V) this.value;
		}

		/**
		 * Marker class for LazyViewProperty
		 */
		static final class UninitializedMarker {
			public static final LazyViewProperty.UninitializedMarker INSTANCE;

			private UninitializedMarker() {
			}

			static {
				LazyViewProperty.UninitializedMarker marker = new LazyViewProperty.UninitializedMarker();
				INSTANCE = marker;
			}
		}
	}
}
