package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * More-screen item showing the app version string. Its title is fixed to the app-version string
 * resource, and the version text is placed into a TextBinding's text view.
 */
public final class VersionItem extends MoreItem {
  private final String version;

  @Override
  public final int getLayoutId() {
    return R.layout.item_more_version;
  }

  @Override
  public final void bindView(ViewDataBinding item) {
    Intrinsics.checkNotNullParameter(item, "binding");
    super.bindView(item);
    // Only a TextBinding receives the version text. Other bindings get only the base class
    // binding.
    if(item instanceof TextBinding) {
      TextView rootView = ((TextBinding)item).text;
      Intrinsics.checkNotNullExpressionValue(rootView, "binding.moreVersion");
      rootView.setText((CharSequence)this.version);
    }
  }

  public VersionItem(int titleRes, String version, View.OnClickListener clickListener) {
    // titleRes is ignored, because the title is always R.string.more_app_version.
    super(R.string.more_app_version, clickListener);
    // A null version throws here, so bindView can set the text directly.
    Intrinsics.checkNotNullParameter(version, "version");
    this.version = version;
  }
}
