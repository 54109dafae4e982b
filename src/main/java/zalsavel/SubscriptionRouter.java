package zalsavel;

import android.app.Activity;
import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;

/**
 * Opens the membership offer (the landing page) from a place of the app, for a user who is not a
 * member or whose membership ended or failed to renew. The screen it is opened from is recorded as
 * where the user came from (the home shell when the context is not an activity).
 */
public final class SubscriptionRouter {
    private SubscriptionRouter() {
    }

    public static void openSubscription(Context context, String location) {
        Class<? extends Activity> from = context instanceof Activity
                ? ((Activity) context).getClass() : MainActivity.class;
        LandingPageActivity.startLocation(context, from, location);
    }
}
