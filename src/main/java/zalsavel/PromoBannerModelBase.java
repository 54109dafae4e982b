/*
 * Holds a promotion banner's content and pushes it into a NabPromoBanner view on bind. bind passes
 * the holder to bindHolder, which reads the banner through the holder's lazy property and sets
 * either the cover image or the thumbnails, then the description and the action click listener.
 * The click listener must be set before binding; a null one makes bind throw.
 */
package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.epoxy.NabPromoBanner;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class PromoBannerModelBase extends EpoxyModelWithHolder<PromoBannerModelBase.PromoBannerHolder> {

	private List<String> thumbnails;
	private String coverUrl;
	private String textDes;
	/**
	 * Public so subclasses can set it directly; it must be non-null by the time the model is
	 * bound.
	 */
	public View.OnClickListener onClickListener;

	public final List<String> getThumbnails() {
		return this.thumbnails;
	}

	public final void setThumbnails(List<String> thumbnails) {
		this.thumbnails = thumbnails;
	}

	public final void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public final String getCoverUrl() {
		return this.coverUrl;
	}

	public final String getTextDes() {
		return this.textDes;
	}

	public final void setTextDes(String textDes) {
		this.textDes = textDes;
	}

	private void bindHolder(PromoBannerHolder holder) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		String coverUrl = this.coverUrl;
		// A cover image wins; otherwise at least three artworks are needed for thumbnails
		if (coverUrl != null && !"".equals(coverUrl)) {
			((NabPromoBanner) holder.nabPromoBanner.getValue(holder, PromoBannerHolder.delegatedProperties[0])).setCoverUrl(this.coverUrl);
		} else if (this.thumbnails != null) {
			// With a null list, or one with two or fewer entries, neither image setter runs on
			// this bind; for example, no cover and a list of 2 URLs skips both.
			if (this.thumbnails.size() >= 3) {
				((NabPromoBanner) holder.nabPromoBanner.getValue(holder, PromoBannerHolder.delegatedProperties[0])).setThumbnail(this.thumbnails);
			}
		}

		((NabPromoBanner) holder.nabPromoBanner.getValue(holder, PromoBannerHolder.delegatedProperties[0])).setTextDes(this.textDes);
		// The description is already applied before this listener check, so a missing listener
		// throws after the text has been set.
		NabPromoBanner banner = (NabPromoBanner) holder.nabPromoBanner.getValue(holder, PromoBannerHolder.delegatedProperties[0]);
		View.OnClickListener listener = this.onClickListener;
		if (listener == null) {
			Intrinsics.throwUninitializedPropertyAccessException("onClick");
		}
		banner.setOnActionClickListener(listener);
	}

	public static final class PromoBannerHolder extends BaseViewHolder {

		final ReadOnlyProperty nabPromoBanner;
		static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PromoBannerHolder.class),
				"nabPromoBanner", "getNabPromoBanner()Lcom/zalsavel/mangarock/android/manga_info/epoxy/NabPromoBanner;"))};

		public PromoBannerHolder() {
			// Only the id is captured here; the banner view is searched for on first read, after
			// bindItemView has supplied the item view.
			this.nabPromoBanner = (ReadOnlyProperty) (new BaseViewHolder.LazyViewProperty((ViewFinder) (new FindViewByIdInitializer(R.id.info_promo_banner))));
		}

	}

	@Override
	public final void bind(PromoBannerHolder holder) {
		this.bindHolder(holder);
	}
}
