/*
 * Opens a legal page in the in-app web activity when a link in the terms text is clicked, and
 * always returns true.
 */
package zalsavel;

import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import kotlin.jvm.internal.Intrinsics;

final class TermsLinkListener implements TextLinkifier.OnLinkClickListener {
  public static final TermsLinkListener instance = new TermsLinkListener();

  @Override
  public final boolean onLinkClick(TextView view, String link) {
    // A link equal to this fixed value opens the terms page; any other link, null included, opens
    // the privacy page.
    if (Intrinsics.areEqual((Object) link, (Object) "360025452452")) {
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      view.getContext().startActivity(CustomWebSupportActivity.newIntent(view.getContext(),
          "https://links.example/terms"));
    } else {
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      view.getContext().startActivity(CustomWebSupportActivity.newIntent(view.getContext(),
          "https://links.example/privacy"));
    }
    return true;
  }
}
