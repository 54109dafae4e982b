package zalsavel;

import android.app.Activity;
import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;

/**
 * Opens the membership page, for renewing or fixing a membership, telling it where the user came
 * from (location) and from which screen.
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
