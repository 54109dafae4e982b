package zalsavel;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Opens one kind of the app's own links (rofmr://..., rofmrdef://...): tells whether a link is
 * its kind, opens it, or makes the intent that opens it.
 */
public interface DeepLinkHandler {
    boolean canHandle(String url);

    boolean handle(Context context, String url, String extra, Serializable args);

    Intent createIntent(Context context, String url, Serializable args);
}
