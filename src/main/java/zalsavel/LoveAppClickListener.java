/*
 * Handles clicks by passing the clicked view, together with the activity and dialog given at
 * construction, to MRHelpCenterActivity.onLoveAppClick.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

import com.zalsavel.mangarock.android.zendesk.MRHelpCenterActivity;

public final class LoveAppClickListener implements android.view.View.OnClickListener {

    /**
     * The constructor sets both fields once, and every click reuses them.
     */
    private final MRHelpCenterActivity activity;

    private final Dialog dialog;

    @Override
    public final void onClick(View it) {
        MRHelpCenterActivity.onLoveAppClick(this.activity, this.dialog, it);
    }

    public LoveAppClickListener(MRHelpCenterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
