/*
 * On each click, passes the captured activity, Gson instance and config store, plus the clicked
 * view, to the static AdminConfigActivity.applyConfig.
 */
package zalsavel;

import android.view.View;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigApplyClickListener implements View.OnClickListener {

    private final AdminConfigActivity activity;
    private final Gson json;
    private final ServerConfigStore appConfig;

    public AdminConfigApplyClickListener(AdminConfigActivity activity, Gson json, ServerConfigStore appConfig) {
        this.activity = activity;
        this.json = json;
        this.appConfig = appConfig;
    }

    @Override
    public final void onClick(View arg) {
        // The method is static, so the activity goes in as an explicit first argument.
        AdminConfigActivity.applyConfig(activity, json, appConfig, arg);
    }

}
