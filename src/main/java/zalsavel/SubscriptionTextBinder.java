/*
 * Fills the subscription screen's footer texts. The terms and support lines are parsed from HTML
 * resources and made clickable through TextLinkifier, with a listener that opens the matching web
 * page. The email line shows the account email. The Binder methods are static, so the shared
 * binder instance carries no state.
 */
package zalsavel;

import android.support.v4.text.HtmlCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionTextBinder {
  public static final Binder binder = new Binder((byte) 0);

  public static final class Binder {

    private Binder() {
    }

    /**
     * Public constructor taking an unused byte; it only calls the private one.
     */
    public Binder(byte ignored) {
      this();
    }

    public static void setTermsText(TextView textView) {
      Intrinsics.checkParameterIsNotNull(textView, "textView");
      textView.setText(HtmlCompat.fromHtml(textView.getContext()
          .getString(R.string.subscription_bottom_term), HtmlCompat.FROM_HTML_MODE_LEGACY));
      TextLinkifier linkifier = TextLinkifier.linkify(textView);
      TextLinkifier.OnLinkClickListener listener = TermsLinkListener.instance;
      // A listener may only be set on a per-view linkifier; if linkify returned the shared
      // singleton, this throws instead of setting it.
      if (linkifier == TextLinkifier.singleton) {
        throw new UnsupportedOperationException("Setting a click listener on the instance returned by getInstance() is not supported to avoid memory leaks. Please use newInstance() or any of the linkify() methods instead.");
      }
      linkifier.onLinkClickListener = listener;
    }

    public static void setSupportText(TextView textView) {
      Intrinsics.checkParameterIsNotNull(textView, "textView");
      textView.setText(HtmlCompat.fromHtml(textView.getContext()
          .getString(R.string.subscription_bottom_support), HtmlCompat.FROM_HTML_MODE_LEGACY));
      TextLinkifier linkifier = TextLinkifier.linkify(textView);
      TextLinkifier.OnLinkClickListener listener = SupportLinkListener.instance;
      if (linkifier == TextLinkifier.singleton) {
        throw new UnsupportedOperationException("Setting a click listener on the instance returned by getInstance() is not supported to avoid memory leaks. Please use newInstance() or any of the linkify() methods instead.");
      }
      linkifier.onLinkClickListener = listener;
    }

    public static void setEmailText(TextView textView) {
      Intrinsics.checkParameterIsNotNull(textView, "textView");
      String email =
          Injector.instance.appComponent.repositoryManager().accountRepository.getEmail();
      // Hidden when the account email is null or empty; the text is still set either way.
      textView.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
      textView.setText(textView.getContext()
          .getString(R.string.subscription_bottom_email, email));
    }
  }
}
