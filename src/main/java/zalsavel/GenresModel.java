/*
 * Epoxy model for the genres row, built on GenresModelBase, which does the binding and row layout,
 * and shown with the item_info_genres layout. The genres setter calls onMutation before writing,
 * so Epoxy reports an edit made after the model is added to a controller. addTo records the state
 * that the pre-bind and post-bind checks compare against. equals and hashCode, which Epoxy uses to
 * diff models, cover the genre list and whether each of the four listener slots is set.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Genre;

import java.util.List;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class GenresModel extends GenresModelBase implements GeneratedModel {
  private OnModelBoundListener<GenresModel, GenresHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GenresModel, GenresHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GenresModel, GenresHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GenresModel, GenresHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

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
  public final GenresModelBase.GenresHolder createNewHolder() {
    return new GenresModelBase.GenresHolder();
  }

  @Override
  public final EpoxyModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public final void unbind(GenresModelBase.GenresHolder object) {
    super.unbind(object);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after super.addTo, so the recorded state is the one the model had when it joined
    // the controller.
    addWithDebugValidation(controller);
  }

  /**
   * onMutation comes first, so replacing the genres after the model is added is reported rather
   * than silently rebinding different data.
   */
  public final GenresModel genres(List<? extends Genre> genres) {
    onMutation();
    super.setGenres(genres);
    return this;
  }

  /**
   * Same as id(CharSequence), but typed as GenresModel so genres(...) can follow in the chain.
   */
  public final GenresModel withId(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_info_genres;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GenresModel)) return false;
    if (!super.equals(o)) return false;
    GenresModel that = (GenresModel) o;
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

    // The list comparison handles null; a null list and an empty list are different, although both
    // bind as the text fallback.
    if (getGenres() != null ? !getGenres().equals(that.getGenres()) : that.getGenres() != null) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // For example, with super.hashCode() = 1, no listeners and null genres, each step is 31 *
    // result + 0, ending at 31^5 = 28629151.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getGenres() != null ? getGenres().hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // No fields are printed here, not even the genres; only the inherited text follows the prefix.
    return "MRGenresEpoxyHolder_{"
        + "}"
        + super.toString();
  }
}
