/*
 * More-screen item that shows the app's sync state beside a sync button. bindView tints the button
 * icon, renders the item's stored status once, then subscribes to sync events on the event bus.
 * Each later event re-renders using the current global status instead of the stored one. The
 * item's subscription is added to the CompositeDisposable supplied by the base class, so the base
 * class decides its lifetime.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.ViewDataBinding;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SyncStatusItem extends MoreItem {
  /**
   * ARGB color used to tint the sync button icon with SRC_IN.
   */
  private final int color;

  /**
   * Status rendered when the view is first bound. It also takes part in equals and hashCode. Later
   * events update the views but never this field.
   */
  public SyncStatus status;

  @Override
  public final boolean equals(Object item) {
    return item instanceof SyncStatusItem && super.equals(item) && ((SyncStatusItem)item).status == status;
  }

  @Override
  public final int hashCode() {
    // status is never null, because the constructor rejects null, so this cannot throw.
    return super.hashCode() * 31 + status.hashCode();
  }

  @Override
  public final int getLayoutId() {
    return R.layout.item_more_state;
  }

  @Override
  public final void bindView(final ViewDataBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    super.bindView(binding);
    // The context comes from the bound view so that drawables, colors and theme attributes resolve
    // against its theme.
    View rootView = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
    final Context ctx = rootView.getContext();
    // All status rendering and event subscription happen only for a MoreStateBinding.
    if(binding instanceof MoreStateBinding) {
      Drawable drawable;
      ((MoreStateBinding)binding).button.setText(R.string.more_sync);
      ((MoreStateBinding)binding).button.setOnClickListener(getListener());
      drawable = ContextCompat.getDrawable(ctx, R.drawable.v3_vector_ic_more_sync);
      // If the drawable cannot be loaded, the null passes through to the button and no start icon
      // is shown.
      if(drawable != null) {
        drawable.setColorFilter((ColorFilter)new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
      }

      ((MoreStateBinding)binding).button.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
      // Updates the icon and state text for the given sync status.
      final Function1 binder = (Function1)(new Function1() {
        @Override
        public Object invoke(Object obj) {
          this.invoke((SyncStatus)obj);
          return Unit.INSTANCE;
        }

        public final void invoke(SyncStatus syncStatus) {
          Intrinsics.checkNotNullParameter(syncStatus, "it");
          // Each status sets the same two views, the icon and the state text, so switching from
          // any status to any other fully overwrites the previous look.
          switch(syncStatus){
            case COMPLETED:
              Intrinsics.checkNotNullExpressionValue(((MoreStateBinding) binding).iconRight, "binding.iconRight");
              ((MoreStateBinding) binding).iconRight.setAnimation(null);
              Intrinsics.checkNotNullExpressionValue(((MoreStateBinding) binding).iconRight, "binding.iconRight");
              ((MoreStateBinding) binding).iconRight.setBackground(ContextCompat.getDrawable(ctx, R.drawable.v3_vector_ic_synced));
              ((MoreStateBinding) binding).moreState.setTextColor(ContextCompat.getColor(ctx, R.color.green_mr));
              ((MoreStateBinding) binding).moreState.setText(R.string.synced);
              break;
            case IN_PROGRESS:
              // Reads a themed muted color, using text_muted_light when the theme does not define
              // it. The TypedArray is recycled right after the read.
              TypedArray styledAttributes = ctx.obtainStyledAttributes(R.styleable.MRStyle);
              int text_color_muted = styledAttributes.getColor(33, ContextCompat.getColor(ctx, R.color.text_muted_light));
              styledAttributes.recycle();
              Drawable localObject = ContextCompat.getDrawable(ctx, R.drawable.v3_vector_ic_syncing);
              // If the syncing drawable fails to load, the previous background stays, but the
              // spinner animation still starts.
              if(localObject != null) {
                Intrinsics.checkNotNullExpressionValue(localObject, "drawable");
                localObject.setColorFilter((ColorFilter) new PorterDuffColorFilter(text_color_muted, PorterDuff.Mode.SRC_IN));
                Intrinsics.checkNotNullExpressionValue(((MoreStateBinding) binding).iconRight, "binding.iconRight");
                ((MoreStateBinding) binding).iconRight.setBackground(localObject);
              }
              ((MoreStateBinding) binding).iconRight.startAnimation(SpinnerAnimations.Companion.create());
              ((MoreStateBinding) binding).moreState.setTextColor(text_color_muted);
              ((MoreStateBinding) binding).moreState.setText(R.string.syncing);
              break;
            // Both failure statuses share one warning icon and message.
            case INITIAL_SYNC_FAIL:
            case FAILED:
              Intrinsics.checkNotNullExpressionValue(((MoreStateBinding) binding).iconRight, "binding.iconRight");
              ((MoreStateBinding) binding).iconRight.setAnimation(null);
              Intrinsics.checkNotNullExpressionValue(((MoreStateBinding) binding).iconRight, "binding.iconRight");
              ((MoreStateBinding) binding).iconRight.setBackground(ContextCompat.getDrawable(ctx, R.drawable.v3_vector_ic_sync_warning));
              TypedArray obtainStyledAttributes1 = ctx.obtainStyledAttributes(R.styleable.MRStyle);
              // Uses warning_dark when the theme does not supply the attribute.
              int msg_color = obtainStyledAttributes1.getColor(36, ContextCompat.getColor(ctx, R.color.warning_dark));
              obtainStyledAttributes1.recycle();
              (((MoreStateBinding) binding).moreState).setTextColor(msg_color);
              ((MoreStateBinding) binding).moreState.setText(R.string.sync_fail);
              break;
            // Any status without its own case clears the animation, the icon and the text.
            default:
              Intrinsics.checkNotNullExpressionValue(((MoreStateBinding) binding).iconRight, "binding.iconRight");
              ((MoreStateBinding) binding).iconRight.setAnimation(null);
              Intrinsics.checkNotNullExpressionValue(((MoreStateBinding) binding).iconRight, "binding.iconRight");
              ((MoreStateBinding) binding).iconRight.setBackground(null);
              Intrinsics.checkNotNullExpressionValue(((MoreStateBinding) binding).moreState, "binding.moreState");
              ((MoreStateBinding) binding).moreState.setText((CharSequence)"");
              break;
          }
        }
      });
      // Renders the item's status immediately, so the view is correct before any sync event
      // arrives.
      binder.invoke(status);
      CompositeDisposable disposables = getDisposables();
      // Without a disposable container, no subscription is made and the view stays at the
      // initially bound status.
      if(disposables != null) {
        // Re-bind the state whenever a sync event is emitted.
        disposables.add(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(EventBus.observe()))
            .subscribe((Consumer)(new Consumer() {
              @Override
              public final void accept(Object t) {
                // The event payload is ignored. The status is read fresh from
                // InitialSyncController on each event.
                SyncStatus syncStatus = InitialSyncController.getSyncStatus();
                Intrinsics.checkNotNullExpressionValue(syncStatus, "AppSyncHelper.syncStatus()");
                binder.invoke(syncStatus);
              }
            }), (Consumer)NoOpConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
      }
    }
  }

  /**
   * textRes is accepted but not passed on, because the base title is always R.string.more_sync.
   */
  public SyncStatusItem(int textRes, int color, SyncStatus status, View.OnClickListener clickListener) {
    super(R.string.more_sync, clickListener);
    Intrinsics.checkNotNullParameter(status, "status");
    this.color = color;
    this.status = status;
  }
}
