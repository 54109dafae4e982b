/*
 * Builds a small RelativeLayout that shows a text label, plus an icon when expandable is set and
 * the ad supplies one. The constructor reads the label text and icon from the wrapped ad's ॱ
 * member, hides the view in one case, and then wires a touch listener. The flag ˏ records whether
 * the label is expanded. A touch while expanded calls the ad's y(). Otherwise the view widens by
 * the label width over 300 ms, and 3000 ms after that ends it narrows again and clears ˏ. Without
 * an icon, ˏ starts true, so every touch goes straight to y().
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.t.e;
import com.facebook.ads.internal.t.g;
import com.facebook.ads.internal.w.b.j;
import com.facebook.ads.internal.w.b.x;

/**
 * A view that shows the AdChoices label and, when expandable, an icon. Touching it expands the
 * label, or triggers the ad's action when already expanded.
 */
@Deprecated
public class AdChoicesView extends RelativeLayout {

  /**
   * Native ad
   */
  private final aUx ॱ;
  /**
   * Label for the ad choices view when expanded
   */
  TextView ˋ;
  /**
   * Label of the AdChoices button
   */
  String ˎ;
  /**
   * Screen density
   */
  final float ˊ;
  /**
   * True while the label is expanded or expanding. It decides whether a touch calls y() or starts
   * the expand animation, and the constructor always overwrites this initial false.
   */
  boolean ˏ = false;

  @Deprecated
  public AdChoicesView(
      Context context,
      final aUx ad,
      boolean expandable) {
    // Passes true for expandable and null for the layout, so the caller's expandable argument does
    // not reach the private constructor.
    this(context, ad, true, null);
  }

  @Deprecated
  private AdChoicesView(
      Context context,
      final aUx ad,
      boolean expandable,
      NativeAdLayout nativeAdLayout) {
    super(context);
    ॱ = ad;
    // Get density
    ˊ = x.b;
    ad.ॱ.a((NativeAdLayout) null);

    // Returns before any child view or touch listener is created, so ˋ stays null and the view
    // stays GONE.
    if (ad.ॱ.f() && !ad.ॱ.a().g()) {
      setVisibility(View.GONE);
      return;
    }

    ˎ = ad.ॱ.q();
    // TextUtils.isEmpty is also true for null, so a missing label falls back to the default text
    // as well.
    if (TextUtils.isEmpty(ˎ)) {
      ˎ = "AdChoices";
    }
    LayoutParams layoutParams;

    // Check AdChoices icon
    g icon = ad.ॱ.o();

    // Set the AdChoices view
    layoutParams = new LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN is handled and consumed. Every other action returns false and passes
        // through.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          if (ˏ) {
            ad.ॱ.y();
          } else {
            // Expand the label, then collapse it again after a delay
            Paint textPaint = new Paint();
            textPaint.setTextSize(ˋ.getTextSize());
            // Growth equals the label's text width plus a 4-unit pad. For example, with ˊ = 2 and
            // text measuring 50 px, width = round(8 + 50) = 58.
            int width = Math.round(4 * ˊ + textPaint.measureText(ˎ));
            final int w1 = getWidth();
            // The target width is the current width plus the growth. With w1 = 44 and width 58, w2
            // = 102.
            final int w2 = width + w1;
            // Set before the animation starts, so a second touch during the expansion calls y()
            // instead of starting another expansion.
            ˏ = true;
            Animation anim = new Animation() {
              @Override
              protected void applyTransformation(float time, Transformation t) {
                // Interpolates linearly from w1 to w2. At time 0.5 with 44 → 102, w = 73 and the
                // label gets 73 - 44 = 29 px.
                int w = (int) (w1 + (w2 - w1) * time);
                getLayoutParams().width = w;
                requestLayout();
                ˋ.getLayoutParams().width = w - w1;
                ˋ.requestLayout();
              }

              @Override
              public boolean willChangeBounds() {
                return true;
              }
            };
            anim.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationEnd(Animation animation) {
                // new Handler() binds to the calling thread's Looper, which here is the thread
                // that delivered the touch, so the collapse runs there after 3000 ms.
                new Handler().postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        // Collapses only if the view is still marked expanded when the delay ends.
                        if (ˏ) {
                          Paint textPaint = new Paint();
                          textPaint.setTextSize(ˋ.getTextSize());
                          int width = Math.round(4 * ˊ
                              + textPaint.measureText(ˎ));
                          final int w1 = getWidth();
                          // Shrinks by the same measured label width. The label's width w - w2
                          // below falls from that width to 0.
                          final int w2 = w1 - width;
                          Animation anim = new Animation() {
                            @Override
                            protected void applyTransformation(float time, Transformation t) {
                              int w = (int) (w1 + (w2 - w1) * time);
                              getLayoutParams().width = w;
                              requestLayout();
                              ˋ.getLayoutParams().width = w - w2;
                              ˋ.requestLayout();
                            }

                            @Override
                            public boolean willChangeBounds() {
                              return true;
                            }
                          };
                          anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                              // The flag is cleared only after the shrink finishes, so touches
                              // during the collapse still call y().
                              ˏ = false;
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                          });
                          anim.setDuration(300);
                          // fillAfter keeps the final animated state applied once the 300 ms
                          // animation ends.
                          anim.setFillAfter(true);
                          startAnimation(anim);
                        }
                      }
                    }, 3000);
              }

              @Override
              public void onAnimationStart(Animation animation) {
              }

              @Override
              public void onAnimationRepeat(Animation animation) {
              }
            });
            anim.setDuration(300);
            anim.setFillAfter(true);
            startAnimation(anim);
          }
          return true;
        }
        return false;
      }
    });

    ˋ = new TextView(getContext());
    addView(ˋ);
    // Set the label layout parameters
    LayoutParams labelParams = new LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    // Both expandable and a non-null icon are needed for the collapsible icon layout.
    if (expandable && icon != null) {
      ImageView iconView = new ImageView(getContext());
      addView(iconView);
      // Set the icon layout parameters
      LayoutParams iconParams = new LayoutParams(
          Math.round(icon.b() * ˊ),
          Math.round(icon.c() * ˊ));
      iconParams.addRule(ALIGN_PARENT_LEFT);
      // -1 is RelativeLayout.TRUE, which turns on the vertical centring rule.
      iconParams.addRule(CENTER_VERTICAL, -1);
      iconParams.setMargins(
          Math.round(4 * ˊ),
          Math.round(2 * ˊ),
          Math.round(2 * ˊ),
          Math.round(2 * ˊ));
      iconView.setLayoutParams(iconParams);

      e.a(icon, iconView);
      labelParams.addRule(ALIGN_PARENT_RIGHT, iconView.getId());
      // A zero-width label means the collapsed view shows only the icon until a touch widens it.
      labelParams.width = 0;
      // Add room for the icon margins
      layoutParams.width = Math.round((icon.b() + 4) * ˊ);
      layoutParams.height = Math.round((icon.c() + 2) * ˊ);
      // Starts collapsed, so the first touch expands the label instead of calling y().
      ˏ = false;
    } else {
      // No icon: the label stays expanded
      ˏ = true;
    }
    setLayoutParams(layoutParams);

    labelParams.addRule(CENTER_VERTICAL, -1);
    ˋ.setLayoutParams(labelParams);
    ˋ.setSingleLine();
    ˋ.setText(ˎ);
    // The single-argument setTextSize uses scaled pixels (sp).
    ˋ.setTextSize(10);
    // 100% opacity grey
    ˋ.setTextColor(-0x423e37);
    j.a(this, j.INTERNAL_AD_CHOICES_ICON);
    j.a(ˋ, j.INTERNAL_AD_CHOICES_ICON);
  }
}
