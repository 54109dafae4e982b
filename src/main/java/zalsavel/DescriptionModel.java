/*
 * Epoxy model for the description row. It extends InfoDescriptionModel, which does the binding,
 * and adds chainable setters, the layout, a typed holder factory and Epoxy's state checks. Each
 * setter calls onMutation before writing, so Epoxy reports a change made after the model is added
 * to a controller. addTo records the state that the pre-bind and post-bind checks compare against.
 * equals and hashCode cover the text, the trim line count and both trim flags. For the click
 * listener and the four listener slots they look only at whether each is set, so swapping one
 * listener for another does not count as a change.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class DescriptionModel extends InfoDescriptionModel implements GeneratedModel {
  private OnModelBoundListener<DescriptionModel, DescriptionHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DescriptionModel, DescriptionHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DescriptionModel, DescriptionHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DescriptionModel, DescriptionHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public final EpoxyModel id(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final InfoDescriptionModel.DescriptionHolder createNewHolder() {
    return new InfoDescriptionModel.DescriptionHolder();
  }

  @Override
  public final EpoxyModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public final void unbind(InfoDescriptionModel.DescriptionHolder object) {
    super.unbind(object);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * This writes the public text field directly. Binding throws while text is still null, so each
   * model needs text before it is bound.
   */
  public final DescriptionModel text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  /**
   * At bind time this flag takes priority over enableTrimDefaultEnd. If both are true, only line
   * trimming with the toggle is used.
   */
  public final DescriptionModel enableTrim(boolean enable) {
    onMutation();
    super.setTrimEnabled(enable);
    return this;
  }

  /**
   * This only has an effect when enableTrim is false. The text is then cut at the trim line count
   * in default-end mode.
   */
  public final DescriptionModel enableTrimDefaultEnd(boolean enable) {
    onMutation();
    super.setTrimDefaultEnd(enable);
    return this;
  }

  /**
   * The listener runs when the read-more toggle fires, which is wired only in trim-enabled mode.
   * Equality looks only at whether a listener is set.
   */
  public final DescriptionModel clickListener(View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public final DescriptionModel withId(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_info_description;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DescriptionModel)) return false;
    if (!super.equals(o)) return false;
    DescriptionModel that = (DescriptionModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }

    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }

    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }

    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }

    // Text comparison handles null; each later field must match exactly.
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (getTrimLines() != that.getTrimLines()) {
      return false;
    }
    if (isTrimEnabled() != that.isTrimEnabled()) {
      return false;
    }
    if (isTrimDefaultEnd() != that.isTrimDefaultEnd()) {
      return false;
    }

    // Listener identity is ignored and only its presence matters, so replacing one listener with
    // another leaves the model equal.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Fields are mixed in the same order that equals checks them. Booleans and listener presence
    // add 1 or 0, and the line count adds its own value, which is 3 by default.
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + getTrimLines();
    result = 31 * result + (isTrimEnabled() ? 1 : 0);
    result = 31 * result + (isTrimDefaultEnd() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Only the text is printed; the trim settings and the listener are left out.
    return "DescriptionEpoxyHolder_{"
        + "text=" + text
        + "}"
        + super.toString();
  }
}
