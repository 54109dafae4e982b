/*
 * Customizes the Zendesk help-center screen. It swaps in its own layout and suppresses the
 * contact-us button. The request list is shown only to a user whose session has sharing enabled
 * and an auth token. Anyone else gets a feedback dialog. Its two buttons route through listener
 * objects to the static click handlers, which dismiss the dialog and then start app rating or a
 * support email.
 */
package com.zalsavel.mangarock.android.zendesk;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

import android.support.v7.app.AlertDialog;
import zalsavel.DialogHelper;
import zalsavel.HelpCenterClickListener;
import zalsavel.HelpCenterConfig;
import zalsavel.Injector;
import zalsavel.LoveAppClickListener;
import zalsavel.RateAppHelper;
import zalsavel.SocialAuthService;
import zalsavel.SupportEmailHelper;


import zendesk.support.guide.HelpCenterActivity;

public class MRHelpCenterActivity extends HelpCenterActivity {
    public static HelpCenterConfig create() {
        return new HelpCenterConfig();
    }

    private SocialAuthService userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showRequestList dereferences this session, so it must be assigned before that method
        // runs.
        this.userSession = Injector.instance.repositoryManager().authService;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layoutResID is ignored and this screen's own layout is always used.
        // ButterKnife binds only after the content is set, so the views exist.
        super.setContentView(R.layout.v3_activity_help_center);
        ButterKnife.bind(this);
    }

    @Override
    public void showContactUsButton() {
        // the contact-us button is intentionally not shown
    }

    @Override
    public void showRequestList() {
        String authToken = this.userSession.getAuthToken();

        // TextUtils.isEmpty treats both null and "" as empty, so a missing token also falls
        // through to the feedback dialog.
        if (userSession.isSharingEnabled() && !TextUtils.isEmpty(authToken)) {
            super.showRequestList();
        } else {
            View view = View.inflate(MRHelpCenterActivity.this, R.layout.v3_item_dialog_action_feedback, null);

            AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(MRHelpCenterActivity.this);
            builder.setView(view);
            builder.setMessage(R.string.rate_app_ask_feedback_yes);
            builder.setCancelable(true);
            // The shown dialog is handed to both listeners so either handler can dismiss it.
            final AlertDialog alertDialog = builder.show();

            view.findViewById(R.id.love_the_app).setOnClickListener(new LoveAppClickListener(this, alertDialog));
            view.findViewById(R.id.not_like_app).setOnClickListener(new HelpCenterClickListener(this, alertDialog));
        }
    }

    public static void onLoveAppClick(MRHelpCenterActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        // The shared helper is created on first use and reused on later clicks.
        if (RateAppHelper.instance == null) {
            RateAppHelper.instance = new RateAppHelper();
        }
        RateAppHelper.instance.rateApp(activity);
    }

    public static void onNotLikeAppClick(MRHelpCenterActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        // Same lazy creation as the rate helper, so repeated clicks reuse one SupportEmailHelper.
        if (SupportEmailHelper.instance == null) {
            SupportEmailHelper.instance = new SupportEmailHelper();
        }
        SupportEmailHelper.instance.sendSupportEmail(activity);
    }
}
