/*
 * Holds typed references to the thirteen views of a card layout with an avatar, several text
 * fields and plain View layers. The generated subclass's constructor fills them in once. The
 * binding has no variables, and the constructor gives the base class a local field count of zero,
 * so nothing here is observed.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.common_ui.component.Avatar;

public abstract class MangaCardBinding extends ViewDataBinding {
  public final AppCompatTextView author;

  public final Avatar avatar;

  public final RelativeLayout cardArea;

  public final AppCompatTextView comment;

  public final View fakeBot;

  public final View fakeTop;

  public final ConstraintLayout infoArea;

  public final View layer1;

  public final View layer2;

  public final MaterialCardView mainContent;

  public final AppCompatTextView otherFeedback;

  public final View overlayId;

  public final AppCompatTextView tvTitle;

  /**
   * Arguments are stored in declaration order. The subclass's casts decide which inflated view
   * lands in each field, so reordering parameters here requires the same change there.
   */
  protected MangaCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppCompatTextView author, Avatar avatar, RelativeLayout cardArea, AppCompatTextView comment,
      View fakeBot, View fakeTop, ConstraintLayout infoArea, View layer1, View layer2,
      MaterialCardView mainContent, AppCompatTextView otherFeedback, View overlayId,
      AppCompatTextView tvTitle) {
    super(bindingComponent, root, 0);
    this.author = author;
    this.avatar = avatar;
    this.cardArea = cardArea;
    this.comment = comment;
    this.fakeBot = fakeBot;
    this.fakeTop = fakeTop;
    this.infoArea = infoArea;
    this.layer1 = layer1;
    this.layer2 = layer2;
    this.mainContent = mainContent;
    this.otherFeedback = otherFeedback;
    this.overlayId = overlayId;
    this.tvTitle = tvTitle;
  }
}
