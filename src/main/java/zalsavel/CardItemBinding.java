/*
 * Holds direct references to the views of a card item layout, so callers can reach them without
 * view lookups. The generated subclass finds the views and passes them to the constructor. The
 * binding declares no variables, and the constructor gives the base class a local field count of
 * zero, so nothing here is observed.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public abstract class CardItemBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView genres;

  public final TextView status;

  public final Thumbnail target_cover;

  public final View target_divider;

  public final ImageButton target_favorite;

  public final View target_gradient;

  public final ImageButton target_more;

  public final TextView target_read_now;

  public final Thumbnail target_thumbnail;

  public final TextView target_title;

  public final View vertical_guide_line;

  /**
   * Each view argument is stored as given in a public final field. The subclass's casts decide
   * which inflated view goes into which parameter, so changing the parameter order means changing
   * those casts too.
   */
  protected CardItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CardView cardView, TextView genres, TextView status, Thumbnail target_cover,
      View target_divider, ImageButton target_favorite, View target_gradient,
      ImageButton target_more, TextView target_read_now, Thumbnail target_thumbnail,
      TextView target_title, View vertical_guide_line) {
    super(bindingComponent, root, 0);
    this.cardView = cardView;
    this.genres = genres;
    this.status = status;
    this.target_cover = target_cover;
    this.target_divider = target_divider;
    this.target_favorite = target_favorite;
    this.target_gradient = target_gradient;
    this.target_more = target_more;
    this.target_read_now = target_read_now;
    this.target_thumbnail = target_thumbnail;
    this.target_title = target_title;
    this.vertical_guide_line = vertical_guide_line;
  }
}
