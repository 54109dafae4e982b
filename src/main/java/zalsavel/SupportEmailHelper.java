/*
 * Builds a support email and opens an app chooser for it. The body combines app version, country
 * flag, display language, device build fields, current and last source, and package name. The
 * settings store is taken from Injector when the object is constructed, so Injector must be ready
 * by then. sendSupportEmail gathers the values, formats them with a string resource, and passes
 * the result to sendEmail.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.Locale;

/**
 * Helper class to send email to the support team
 */
public final class SupportEmailHelper {
    private AppConfigStore prefs;
    public static SupportEmailHelper instance;

    /**
     * ACTION_SENDTO with a mailto URI built from the support address resource limits the choice to
     * mail apps; subject and body travel as extras.
     */
    private static void sendEmail(Context context, String subject, String content) {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context
                .getString(R.string.email_support), null));
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(i,
                context.getString(R.string.email_support_dialog_chooser)));
	}

    public final void sendSupportEmail(Context context) {
        String appVer = prefs.getString("app-version");

		String source;
		try {
			// The stored "manga-source" integer is used as an index into the cached source list;
			// any failure, such as a bad index, is logged and gives "Unknown".
			source = ((MangaSource) CacheServices.getCacheFactory().getSources().get(SourceCategoryFilter.getInstance().preferences.getInt("manga-source"))).getSourceName();
		} catch (Exception e) {
			TimberLog.e(e, e.getMessage());
			source = "Unknown";
		}

		// last source of the session, if any
		String lastSource = "none";
		// Falls back to "none" when no last source is stored.
		if (prefs.getString("last-source") != null) {
			lastSource = prefs.getString("last-source");
		}
		String onlyArtApn = Workspace.me().featureFlags.getString("app-country");
        String usingLanguage = Locale.getDefault().getDisplayLanguage();
        String brand = Build.BRAND;
		String device = Build.DEVICE;
		String product = Build.PRODUCT;
		String model = Build.MODEL;
		int sdkVer = Build.VERSION.SDK_INT;
        String packagename = prefs.getString("app-package-name");
        // The eleven arguments must match the placeholders of email_support_content in order;
        // sdkVer is an int, so its placeholder must accept an integer.
        String emailContent = String.format(context.getString(R.string.email_support_content),
                appVer,
                onlyArtApn,
                usingLanguage,
                brand,
                device,
                product,
                model,
                sdkVer,
                source,
                packagename,
                lastSource
        );
		sendEmail(context, context.getString(R.string.email_support_subject),
                emailContent);
	}

	/**
	 * prefs is read once here; a later change to Injector's settings object is not seen by this
	 * instance.
	 */
	public SupportEmailHelper() {
        prefs = Injector.instance.getLocalSettings();
	}
}
