/*
 * Sets the default "env-endpoint" preference from string resources according to the server mode
 * from AppBootstrap: the live endpoint for LIVE and the dev endpoint for DEV. Any other mode
 * leaves the key without a default.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

public final class EnvironmentFlags extends CachedPreferences implements EnvironmentConfig {
    @Override
    protected final void init() {
        Context context = Injector.instance.getContext();
        AppServerMode env = AppBootstrap.getEnvironment();
        if (env == AppServerMode.LIVE) {
            super.setDefaultString("env-endpoint", context.getString(R.string.environment_config_endpoint));
        } else if (env == AppServerMode.DEV) {
            super.setDefaultString("env-endpoint", context.getString(R.string.environment_config_endpoint_dev));
        }
    }
}
