// Stand-in for the IronSource SDK's session record: start and end time, how it began, and the connection type at its start.
package zalsavel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SessionInfo {
    public enum Trigger {
        launched, backFromBG
    }

    public long startTime;
    public long endTime;
    public String sessionType;
    public String connectivity;

    public SessionInfo(Context context, Trigger trigger) {
        startTime = System.currentTimeMillis();
        sessionType = trigger.toString();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        connectivity = info != null && info.isConnected() ? info.getTypeName().toLowerCase() : "none";
    }
}
