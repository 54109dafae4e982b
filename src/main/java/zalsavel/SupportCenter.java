package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.zendesk.MRHelpCenterActivity;

/**
 * Opens the help centre (Zendesk), showing the articles with the given label, as the signed-in account.
 */
public final class SupportCenter {
    /**
     * The extra holding the article labels the help centre shows.
     */
    public static final String EXTRA_LABEL_NAMES = "extra_label_names";

    private static SupportCenter instance;

    private SupportCenter() {
    }

    public static synchronized SupportCenter getInstance() {
        if (instance == null) {
            instance = new SupportCenter();
        }
        return instance;
    }

    public void open(Context context, String label) {
        TicketClient.init(); // its "My requests" are the signed-in account's
        Intent intent = new Intent(context, MRHelpCenterActivity.class);
        intent.putExtra(EXTRA_LABEL_NAMES, new String[]{label});
        context.startActivity(intent);
    }
}
