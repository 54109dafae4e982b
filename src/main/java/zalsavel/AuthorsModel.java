/*
 * Epoxy model for a row listing authors, built on AuthorListItem, which shows it with the
 * item_info_persons layout and holds the author list. The authors setter calls onMutation before
 * writing and returns this, so calls can be chained. addTo attaches the model to the controller
 * and then records its state for Epoxy's debug validation. The pre-bind and post-bind checks
 * compare against that recorded state to catch changes made after adding. equals and hashCode,
 * which Epoxy uses to diff models, cover the author list and whether each of the four listener
 * slots is set.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;

import java.util.List;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class AuthorsModel extends AuthorListItem implements GeneratedModel {
  /**
   * The four listener slots count in equals and hashCode only by being null or not, so two models
   * with different non-null listeners still compare equal.
   */
  private OnModelBoundListener<AuthorsModel, DataBindingItem.BindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AuthorsModel, DataBindingItem.BindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AuthorsModel, DataBindingItem.BindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AuthorsModel, DataBindingItem.BindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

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
  public final EpoxyModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after super.addTo, so validation starts from the state the model had when it was
    // added, and both bind checks compare against that state.
    addWithDebugValidation(controller);
  }

  @Override
  public final void unbind(DataBindingItem.BindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * onMutation runs before the write, so Epoxy reports a change to the authors made after the
   * model was added to a controller instead of letting it pass.
   */
  public final AuthorsModel authors(List<? extends Author> authors) {
    onMutation();
    super.setAuthors(authors);
    return this;
  }

  /**
   * Same as id(CharSequence), but it returns AuthorsModel so the typed setters can still be
   * chained after it.
   */
  public final AuthorsModel withId(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_info_persons;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AuthorsModel)) return false;
    if (!super.equals(o)) return false;
    AuthorsModel that = (AuthorsModel) o;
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

    // The list comparison handles null: two null lists are equal, but a null list and an empty
    // list are not.
    if (getAuthors() != null ? !getAuthors().equals(that.getAuthors()) : that.getAuthors() != null) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // For example, with super.hashCode() = 1, no listeners and null authors, each step multiplies
    // by 31 and adds 0, giving 31^5 = 28629151. Setting only the first listener adds 31^4 =
    // 923521.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getAuthors() != null ? getAuthors().hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Only the authors are printed, ahead of the inherited text; the prefix is fixed.
    return "AuthorEpoxyHolder_{"
        + "authors=" + getAuthors()
        + "}"
        + super.toString();
  }
}
