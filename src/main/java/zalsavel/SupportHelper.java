package zalsavel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zendesk.support.CustomField;
import zendesk.support.Support;

/**
 * The support side of the app: the help centre, the requester of the tickets the app sends and
 * the ticket fields describing the app and the user's membership.
 */
public final class SupportHelper {
    private static SupportHelper instance;

    private SupportHelper() {
    }

    public static synchronized SupportHelper get() {
        if (instance == null) {
            instance = new SupportHelper();
        }
        return instance;
    }

    public void showHelpCenter(Context context, String label) {
        SupportCenter.getInstance().open(context, label);
    }

    /**
     * The email tickets are sent as, and whose requests the help centre lists; null sends them anonymously.
     */
    public void identify(String email) {
        Support.INSTANCE.provider().requestProvider().setRequester(email);
    }

    /**
     * The membership state and the app's version.
     */
    public List<CustomField> getCustomFields() {
        List<CustomField> fields = new ArrayList<>();
        fields.add(new CustomField(null, Injector.instance.repositoryManager().accountRepository.getSettings().name()));
        fields.add(new CustomField(null, Injector.instance.getAppConfig().getString("app-version")));
        return fields;
    }
}
