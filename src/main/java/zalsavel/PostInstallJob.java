package zalsavel;

import android.content.Context;

/**
 * A job that runs once after the app is updated: BootstrapActivity runs it when its versionCode
 * lies above the version installed before and not above the current one.
 */
public abstract class PostInstallJob extends BackgroundJob {
    /** Shown in the log when the job runs. */
    public String name;
    /** App version the job came with. */
    protected int versionCode;

    public PostInstallJob(Context context) {
        super(context);
        name = getClass().getSimpleName();
    }

    public final int getVersionCode() {
        return versionCode;
    }
}
