/*
 * Deep-link handler for one fixed link. canHandle and handle both test it with UrlUtils.matches;
 * on a match, handle starts the SettingsActivity intent from createIntent and returns true, and
 * otherwise it returns false and starts nothing.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;

import java.io.Serializable;

/**
 * DeepLinkHandler for theme switching.
 * Handles rofmr://switchThemes deep links.
 */
public final class ThemeSwitchDeepLinkHandler implements DeepLinkHandler {

    @Override
    public boolean handle(Context context, String deepLink, String url, Serializable args) {
        // Handle theme switch deep link
        if (UrlUtils.matches(deepLink, "rofmr://switchThemes")) {
            Intent intent = createIntent(context, deepLink, args);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean canHandle(String deepLink) {
        return UrlUtils.matches(deepLink, "rofmr://switchThemes");
    }

    @Override
    public Intent createIntent(Context ctx, String deepLink, Serializable args) {
        // Create intent to open Theme Switch settings page
        Intent intent = new Intent(ctx, SettingsActivity.class);
        // Page 2 is passed as SettingsActivity.EXTRA_PAGE, and neither the link text nor args
        // changes the intent.
        intent.putExtra(SettingsActivity.EXTRA_PAGE, 2);
        return intent;
    }
}
