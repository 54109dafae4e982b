package zalsavel;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Link session of the app: keeps the link (a web link, or one of the app's rofmr://link links such
 * as its invitation links) the app was opened with and hands its query parameters, such as
 * internalURL or referredCode, to the listener as the referring parameters. A link is handed out
 * once; a session with no link gives empty parameters.
 */
public final class BranchSession {
    private static BranchSession instance;

    private Uri pendingLink;

    /** Told the referring parameters of a session, or why there are none. */
    public interface InitListener {
        void onInitFinished(JSONObject referringParams, BranchLinkError error);
    }

    public static synchronized BranchSession getInstance() {
        if (instance == null) {
            instance = new BranchSession();
        }
        return instance;
    }

    /**
     * Keeps the link of the intent that opened the activity. The app's other links (rofmr://
     * pages, rofmrdef://) are not session links and are left to the activity.
     */
    public synchronized void readDeepLink(Uri data, Activity activity) {
        if (data != null && data.isHierarchical()
                && ("http".equals(data.getScheme()) || "https".equals(data.getScheme())
                || ("rofmr".equals(data.getScheme()) && "link".equals(data.getHost())))) {
            pendingLink = data;
        }
    }

    public void initSession(InitListener listener, Activity activity) {
        Uri link;
        synchronized (this) {
            link = pendingLink;
            pendingLink = null;
        }
        JSONObject params = new JSONObject();
        if (link != null) {
            try {
                for (String name : link.getQueryParameterNames()) {
                    params.put(name, link.getQueryParameter(name));
                }
            } catch (JSONException e) {
                listener.onInitFinished(null, new BranchLinkError(e.getMessage()));
                return;
            }
        }
        listener.onInitFinished(params, null);
    }
}
