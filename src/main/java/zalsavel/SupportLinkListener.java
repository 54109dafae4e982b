/*
 * Opens the membership support page in the in-app web activity for any clicked link, ignoring the
 * link value, and returns true to mark the click handled.
 */
package zalsavel;

import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import kotlin.jvm.internal.Intrinsics;

final class SupportLinkListener implements TextLinkifier.OnLinkClickListener {
  public static final SupportLinkListener instance = new SupportLinkListener();

  @Override
  public final boolean onLinkClick(TextView view, String link) {
    Intrinsics.checkExpressionValueIsNotNull(view, "view");
    view.getContext().startActivity(CustomWebSupportActivity.newIntent(view.getContext(),
        "https://links.example/membership-support"));
    return true;
  }
}
