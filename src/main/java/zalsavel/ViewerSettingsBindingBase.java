/*
 * Holds a Lottie animation view, a text view and a card view for a data-bound layout; the
 * constructor takes them as arguments and keeps them in public final fields, and passes the root
 * view and binding component to ViewDataBinding.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ViewerSettingsBindingBase extends ViewDataBinding {

  public final LottieAnimationView lottieView;

  public final AppCompatTextView labelText;

  public final CardView cardView;

  protected ViewerSettingsBindingBase(BindingComponent bindingComponent, View root_,
      int localFieldCount, LottieAnimationView lottieView, AppCompatTextView labelText,
      CardView cardView) {
    super(bindingComponent, root_, 0);
    this.lottieView = lottieView;
    this.labelText = labelText;
    this.cardView = cardView;
  }
}
