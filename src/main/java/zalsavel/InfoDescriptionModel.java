/*
 * Base description row for Epoxy. It holds the text and trim settings and binds them to a
 * ReadMoreTextView. At bind time the trim flags pick one mode: line trimming with a toggle
 * callback, default-end trimming, or no trimming. The text is set last. DescriptionModel supplies
 * the setters with mutation checks, while this class only stores values.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.epoxy.all.ReadMoreTextView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class InfoDescriptionModel extends EpoxyModelWithHolder<InfoDescriptionModel.DescriptionHolder> {

  /**
   * Public and with no default, so binding throws if it is never set.
   */
  public String text;
  /**
   * Fixed at 3 with no setter, and used by both trimming modes.
   */
  private int trimLines = 3;
  /**
   * On by default, so a description with nothing changed is cut to three lines with a toggle.
   */
  private boolean trimEnabled = true;
  private boolean trimDefaultEnd;
  public final void setTrimEnabled(boolean trimEnabled) {
    this.trimEnabled = trimEnabled;
  }
  public final void setTrimDefaultEnd(boolean trimDefaultEnd) {
    this.trimDefaultEnd = trimDefaultEnd;
  }
  public final boolean isTrimDefaultEnd() {
    return trimDefaultEnd;
  }
  public final boolean isTrimEnabled() {
    return trimEnabled;
  }
  public final int getTrimLines() {
    return trimLines;
  }
  View.OnClickListener clickListener;
  public final View.OnClickListener getClickListener() {
    return clickListener;
  }
  public final void setClickListener(
      View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public final void bind(DescriptionHolder holder) {
    bindHolder(holder);
  }

  private void bindHolder(final DescriptionHolder holder) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    // trimEnabled takes priority over trimDefaultEnd. If both are true you get LINE mode at 3
    // lines; if only trimDefaultEnd is true you get DEFAULT_END; if neither is, you get NONE.
    if (trimEnabled) {
      ((ReadMoreTextView) holder.tvDescription$delegate.getValue(holder, DescriptionHolder.tvDescriptionProperties[0]))
          .setTrimLines(trimLines);
      ((ReadMoreTextView) holder.tvDescription$delegate.getValue(holder, DescriptionHolder.tvDescriptionProperties[0]))
          .setTrimMode(ReadMoreTextView.TrimMode.LINE);
      ((ReadMoreTextView) holder.tvDescription$delegate.getValue(holder, DescriptionHolder.tvDescriptionProperties[0]))
          .setToggleWatcher(new ReadMoreTextView.ToggleWatcher() {
        @Override public final void onToggle() {
          // The listener is read when the toggle fires, not at bind time, so a listener set after
          // binding is still used; if it is null, nothing happens.
          View.OnClickListener listener = InfoDescriptionModel.this.clickListener;
          if (listener != null) {
            listener.onClick((ReadMoreTextView) holder.tvDescription$delegate
                .getValue(holder, DescriptionHolder.tvDescriptionProperties[0]));
          }
        }
      });
    } else if (trimDefaultEnd) {
      ((ReadMoreTextView) holder.tvDescription$delegate.getValue(holder, DescriptionHolder.tvDescriptionProperties[0]))
          .setTrimLines(trimLines);
      ((ReadMoreTextView) holder.tvDescription$delegate.getValue(holder, DescriptionHolder.tvDescriptionProperties[0]))
          .setTrimMode(ReadMoreTextView.TrimMode.DEFAULT_END);
    } else {
      ((ReadMoreTextView) holder.tvDescription$delegate.getValue(holder, DescriptionHolder.tvDescriptionProperties[0]))
          .setTrimMode(ReadMoreTextView.TrimMode.NONE);
    }

    TextView view = (ReadMoreTextView) holder.tvDescription$delegate
        .getValue(holder, DescriptionHolder.tvDescriptionProperties[0]);
    // A missing text throws an uninitialized-property exception instead of showing an empty view.
    if (text == null) {
      Intrinsics.throwUninitializedPropertyAccessException("text");
    }
    view.setText(text);
  }

  public static final class DescriptionHolder extends BaseViewHolder {

    final ReadOnlyProperty tvDescription$delegate = new LazyViewProperty<>(new FindViewByIdInitializer(R.id.tvDescription));

    static final KProperty[] tvDescriptionProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DescriptionHolder.class), "tvDescription", "getTvDescription()Lcom/zalsavel/mangarock/android/manga_info/epoxy/all/ReadMoreTextView;"))};

  }


}
