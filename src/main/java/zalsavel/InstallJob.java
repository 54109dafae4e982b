package zalsavel;

import android.content.Context;

/**
 * The post-install job of the first install (version 1): it runs once, on the first start after
 * the app is installed, when no earlier version was recorded. The first commit does not show any
 * work of its own, so it only reports that it ran.
 */
public final class InstallJob extends PostInstallJob {

    public InstallJob(Context context) {
        super(context);
        versionCode = 1;
    }

    @Override
    public void execute() {
        setStatusMessage("installed");
    }
}
