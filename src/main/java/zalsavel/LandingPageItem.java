/*
 * Base for landing-page items that can fade in on first display and then report a click through a
 * callback. bind lets the subclass fill the binding and makes the root and the three optional
 * views transparent while a callback is pending. It then starts a chained animation that ends by
 * invoking the callback. After that, callbackFired keeps later binds fully opaque with no replay.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewPropertyAnimator;
import kotlin.jvm.internal.Intrinsics;

public abstract class LandingPageItem extends BindableItem {
  /**
   * When null, the item always shows at full opacity and no animation runs.
   */
  OnViewClickListener callback;
  /**
   * Set true once the callback has run, so a rebind skips the animation.
   */
  boolean callbackFired;

  private final int titleRes;
  private final int descriptionRes;

  protected final int getTitleRes() {
    return this.titleRes;
  }

  protected final int getDescriptionRes() {
    return this.descriptionRes;
  }

  protected final OnViewClickListener getCallback() {
    return this.callback;
  }

  public LandingPageItem(int titleRes, int descriptionRes, OnViewClickListener callback,
      boolean callbackFired, int mask) {
    // Ignores all of its arguments and builds an item with no resources, no callback and
    // callbackFired false.
    this(0, 0, null, false);
  }

  public LandingPageItem(int titleRes, int descriptionRes, OnViewClickListener callback,
      boolean callbackFired) {
    this.titleRes = titleRes;
    this.descriptionRes = descriptionRes;
    this.callback = callback;
    this.callbackFired = callbackFired;
  }

  /**
   * Subclasses return the views to fade; a null return skips that view in both the initial alpha
   * and the animation.
   */
  public View getPrimaryView() {
    return null;
  }

  public View getSecondaryView() {
    return null;
  }

  public View getTertiaryView() {
    return null;
  }

  public abstract void bindContent(ViewDataBinding binding,
      FragmentHolderImpl component);

  @Override
  public final void bind(ViewDataBinding binding, FragmentHolderImpl component) {
    Intrinsics.checkParameterIsNotNull(binding, "binding");
    Intrinsics.checkParameterIsNotNull(component, "component");
    bindContent(binding, component);
    // Alpha is 0 only when a callback exists and has not fired yet; otherwise it is 1.
    float alpha = (this.callback == null || (this.callbackFired)) ? 1 : 0;
    View root = binding.getRoot();
    Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
    root.setAlpha(alpha);
    View secondaryView = getSecondaryView();
    if (secondaryView != null) secondaryView.setAlpha(alpha);
    View primaryView = getPrimaryView();
    if (primaryView != null) primaryView.setAlpha(alpha);
    View tertiaryView = getTertiaryView();
    if (tertiaryView != null) tertiaryView.setAlpha(alpha);
    if (this.callback == null || (this.callbackFired)) {
      return;
    }
    // Fade in the secondary, then the primary view, then notify the callback with the tertiary view
    binding.getRoot().animate().alpha(1).setDuration(1000).withStartAction(new Runnable() {
      @Override
      public final void run() {
        View secondaryView = getSecondaryView();
        // With no secondary view, none of the later steps run, so the callback never fires and
        // callbackFired stays false.
        if (secondaryView != null) {
          ViewPropertyAnimator it = secondaryView.animate();
          if (it == null) {
            return;
          }
          ViewPropertyAnimator alpha = it.alpha(1);
          if (alpha == null) {
            return;
          }
          ViewPropertyAnimator duration = alpha.setDuration(500);
          if (duration == null) {
            return;
          }
          ViewPropertyAnimator startDelay = duration.setStartDelay(500);
          if (startDelay == null) {
            return;
          }
          startDelay.withEndAction(new Runnable() {
            @Override
            public final void run() {
              View primaryView = getPrimaryView();
              if (primaryView != null) {
                ViewPropertyAnimator it = primaryView.animate();
                if (it == null) {
                  return;
                }
                ViewPropertyAnimator alpha = it.alpha(1);
                if (alpha == null) {
                  return;
                }
                ViewPropertyAnimator duration = alpha.setDuration(500);
                if (duration == null) {
                  return;
                }
                duration.withEndAction(new Runnable() {
                  @Override
                  public final void run() {
                    final View tertiaryView = getTertiaryView();
                    // callbackFired is set only inside this delayed runnable, so without a
                    // tertiary view it is never set.
                    if (tertiaryView != null) {
                      tertiaryView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                          OnViewClickListener callbackListener = callback;
                          if (callbackListener != null) {
                            callbackListener.onClick(tertiaryView);
                          }
                          // Marks the callback as done so the next bind starts fully opaque.
                          callbackFired = true;
                        }
                      }, 1500);
                    }
                  }
                });
              }
            }
          });
        }
      }
    });
  }
}
