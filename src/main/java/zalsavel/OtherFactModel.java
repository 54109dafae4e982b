/*
 * Epoxy model for a key and value row of other facts, built on KeyValueItem, which supplies the
 * holder and stores both strings, and shown with the item_info_other_fact layout. The key and
 * description setters call onMutation before writing and return this for chaining. addTo records
 * the state that the pre-bind and post-bind checks compare against to catch changes made after
 * adding. equals and hashCode, which Epoxy uses to diff models, cover the key, the value and
 * whether each of the four listener slots is set.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class OtherFactModel extends KeyValueItem implements GeneratedModel {
  private OnModelBoundListener<OtherFactModel, KeyValueItem.KeyValueHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<OtherFactModel, KeyValueItem.KeyValueHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<OtherFactModel, KeyValueItem.KeyValueHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<OtherFactModel, KeyValueItem.KeyValueHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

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
  public final KeyValueItem.KeyValueHolder createNewHolder() {
    return new KeyValueItem.KeyValueHolder();
  }

  @Override
  public final EpoxyModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public final void unbind(KeyValueItem.KeyValueHolder object) {
    super.unbind(object);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after super.addTo, so validation compares later binds against the state the model
    // had when added.
    addWithDebugValidation(controller);
  }

  /**
   * onMutation comes first, so setting the key after the model is in a controller is reported by
   * Epoxy.
   */
  public final OtherFactModel key(String key) {
    onMutation();
    super.setKey(key);
    return this;
  }

  /**
   * The description is stored through setValue, so equals, hashCode and toString read it back with
   * getValue.
   */
  public final OtherFactModel description(String description) {
    onMutation();
    super.setValue(description);
    return this;
  }

  /**
   * Same as id(CharSequence), but it returns OtherFactModel so key and description can be chained
   * after it.
   */
  public final OtherFactModel withId(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_info_other_fact;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OtherFactModel)) return false;
    if (!super.equals(o)) return false;
    OtherFactModel that = (OtherFactModel) o;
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

    // Key and value are each compared with null handling; two null keys are equal, but a null key
    // and an empty key are not.
    if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
      return false;
    }
    if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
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
    // For example, with super.hashCode() = 1, no listeners and null key and value, each of the six
    // steps adds 0, giving 31^6 = 887503681.
    result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
    result = 31 * result + (getValue() != null ? getValue().hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Prints the key and the value under the label des, followed by the inherited text.
    return "OtherFactEpoxyHolder_{"
        + "key=" + getKey()
        + ", des=" + getValue()
        + "}"
        + super.toString();
  }
}
