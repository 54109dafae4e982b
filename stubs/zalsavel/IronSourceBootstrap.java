// Stand-in for the IronSource SDK's start call: keeps the activity it was started with; nothing is loaded.
package zalsavel;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class IronSourceBootstrap {
    private static WeakReference<Activity> startedWith;

    private IronSourceBootstrap() {
    }

    public static void start(Activity activity) {
        startedWith = new WeakReference<>(activity);
    }
}
