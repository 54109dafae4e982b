/*
 * Concrete Epoxy model for a promotion banner, drawn with the item_info_mr_source_promotion layout
 * and bound by PromoBannerModelBase. Its chainable setters call onMutation and then write the
 * artwork list, cover URL, description or click listener into the parent's fields. The bind hooks
 * check that none of these changed since the model was added to a controller. equals and hashCode
 * compare the list and strings by value and the listener only by whether it is set.
 */
package zalsavel;

import android.view.View;

import java.util.List;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class MRSourcePromotionModel extends PromoBannerModelBase implements GeneratedModel
{

	/**
	 * Never assigned in this class, so these stay null and matter only as presence bits in equals
	 * and hashCode.
	 */
	private OnModelVisibilityChangedListener<MRSourcePromotionModel, PromoBannerModelBase.PromoBannerHolder> coverUrlAttribute;
	private OnModelVisibilityStateChangedListener<MRSourcePromotionModel, PromoBannerModelBase.PromoBannerHolder> artworkUrlsAttribute;
	private OnModelBoundListener<MRSourcePromotionModel, PromoBannerModelBase.PromoBannerHolder> onClickAttribute;
	private OnModelUnboundListener<MRSourcePromotionModel, PromoBannerModelBase.PromoBannerHolder> descriptionAttribute;

	public final MRSourcePromotionModel setArtworkUrls(List<String> artworkUrls) {
		onMutation();
		// The list is stored as given; the banner uses it only when no cover URL is set and the
		// list has at least three entries.
		super.setThumbnails(artworkUrls);
		return this;
	}

	public final MRSourcePromotionModel setCoverUrl3(String coverUrl) {
		onMutation();
		// A non-empty cover URL takes priority over the artwork list at bind time.
		super.setCoverUrl(coverUrl);
		return this;
	}

	public final MRSourcePromotionModel setDescription(String textDes) {
		onMutation();
		super.setTextDes(textDes);
		return this;
	}

	public final MRSourcePromotionModel setOnClickListener(View.OnClickListener onClickListener) {
		onMutation();
		// Writes the parent's public field directly; bind throws if this is still null when the
		// model is bound.
		this.onClickListener = onClickListener;
		return this;
	}

	/**
	 * Fails if the model's state changed during the bind call.
	 */
	@Override
	public final void handlePostBind(Object object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder diff, Object object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final PromoBannerModelBase.PromoBannerHolder createNewHolder() {
		return new PromoBannerModelBase.PromoBannerHolder();
	}

	@Override
	public final void unbind(PromoBannerModelBase.PromoBannerHolder object) {
		super.unbind(object);
	}

	@Override
	public final int getDefaultLayout() {
		return com.zalsavel.mangarock.android.app.R.layout.item_info_mr_source_promotion;
	}

	@Override
	public final void addTo(EpoxyController holder) {
		super.addTo(holder);
		// Runs after super.addTo so the state the bind hooks check is recorded once the model
		// belongs to the controller.
		addWithDebugValidation(holder);
	}

	@Override
	public final EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public final EpoxyModel id(Number... numbers) {
		super.id(numbers);
		return this;
	}

	@Override
	public final EpoxyModel id(CharSequence id) {
		super.id(id);
		return this;
	}

	public final MRSourcePromotionModel setIdText(CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public final String toString() {
		return "MRSourcePromotionEpoxyHolder_{artworkUrls=" + this.getThumbnails() + ", coverUrl=" + this.getCoverUrl() + ", description=" + this.getTextDes() + "}" + super.toString();
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof MRSourcePromotionModel)) return false;
		if (!super.equals(o)) return false;
		MRSourcePromotionModel that = (MRSourcePromotionModel) o;
		if ((onClickAttribute == null) != (that.onClickAttribute == null)) return false;
		if ((descriptionAttribute == null) != (that.descriptionAttribute == null)) return false;
		if ((artworkUrlsAttribute == null) != (that.artworkUrlsAttribute == null)) return false;
		if ((coverUrlAttribute == null) != (that.coverUrlAttribute == null)) return false;
		// The artwork list is compared with List.equals, element by element in order, so an equal
		// list held in a new object keeps the models equal.
		if (getThumbnails() != null ? !getThumbnails().equals(that.getThumbnails()) : that.getThumbnails() != null) return false;
		if (getCoverUrl() != null ? !getCoverUrl().equals(that.getCoverUrl()) : that.getCoverUrl() != null) return false;
		if (getTextDes() != null ? !getTextDes().equals(that.getTextDes()) : that.getTextDes() != null) return false;
		// The listener counts only by presence, matching its 0-or-1 share in hashCode.
		if ((onClickListener == null) != (that.onClickListener == null)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (onClickAttribute != null ? 1 : 0);
		result = 31 * result + (descriptionAttribute != null ? 1 : 0);
		result = 31 * result + (artworkUrlsAttribute != null ? 1 : 0);
		result = 31 * result + (coverUrlAttribute != null ? 1 : 0);
		// Each value field contributes its hash, or 0 when null, so models that equals treats as
		// equal also get equal hashes.
		result = 31 * result + (getThumbnails() != null ? getThumbnails().hashCode() : 0);
		result = 31 * result + (getCoverUrl() != null ? getCoverUrl().hashCode() : 0);
		result = 31 * result + (getTextDes() != null ? getTextDes().hashCode() : 0);
		result = 31 * result + (onClickListener != null ? 1 : 0);
		return result;
	}
}
