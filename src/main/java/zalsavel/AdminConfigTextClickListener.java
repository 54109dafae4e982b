/*
 * On each click, hands the captured activity and EditText, together with the clicked view, to the
 * static AdminConfigActivity.showConfigText.
 */
package zalsavel;

import android.view.View;
import android.widget.EditText;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigTextClickListener implements View.OnClickListener {

    private final AdminConfigActivity activity;
    /**
     * Unlike the other admin config listeners, this one holds a text field instead of Gson and a
     * config store.
     */
    private final EditText configText;

    public AdminConfigTextClickListener(AdminConfigActivity activity, EditText configText) {
        this.activity = activity;
        this.configText = configText;
    }

    @Override
    public final void onClick(View arg) {
        AdminConfigActivity.showConfigText(activity, configText, arg);
    }

}
