// Stand-in for the IronSource SDK's connectivity helper: keeps the context it is given.
package zalsavel;

import android.content.Context;

public class ConnectivityHandler {
    private final Context context;

    public ConnectivityHandler(Context context) {
        this.context = context;
    }
}
