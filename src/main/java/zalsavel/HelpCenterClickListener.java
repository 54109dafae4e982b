/*
 * Click listener that captures a help-center activity and dialog and, on each click, passes both
 * plus the clicked view to the activity's static onNotLikeAppClick handler.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

import com.zalsavel.mangarock.android.zendesk.MRHelpCenterActivity;

public final class HelpCenterClickListener implements android.view.View.OnClickListener {
    
    private final MRHelpCenterActivity activity;
    
    private final Dialog dialog;

    @Override
    public final void onClick(View it) {
        MRHelpCenterActivity.onNotLikeAppClick(this.activity, this.dialog, it);
    }

    public HelpCenterClickListener(MRHelpCenterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
