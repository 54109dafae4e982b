/*
 * Opens the app's store listing through a market URI built from the package name, and shows a
 * short toast if no activity can handle it. Either way, it then stores true under the never-ask
 * rating key.
 */
package zalsavel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class RateAppHelper {

    public static RateAppHelper instance;

    private int counter = 0;

    UserPreferences userPreferences = Injector.instance.component.getUserPreferences();

    public final void rateApp(Context context) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("market://details?id=").append(context.getPackageName()).toString())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Could not launch Play Store!", Toast.LENGTH_SHORT).show();
        }
        Injector.instance.component.getKeyValueStore().putBoolean("rate-should-never-ask-rate", true);
    }
}
