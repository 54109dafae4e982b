// Stand-in for the IronSource SDK's demand source record: the name, parameters and listener a load was made with, its state, ready flag and priority.
package zalsavel;

import java.util.Map;

public class ListenerHolder {
    public final String demandSourceName;
    public final Map<String, String> extraParams;
    public final Object listener;
    public boolean ready;
    public int priority;
    private int state;

    public ListenerHolder(String demandSourceName, Map<String, String> extraParams, Object listener) {
        this.demandSourceName = demandSourceName;
        this.extraParams = extraParams;
        this.listener = listener;
    }

    public void setState(int state) {
        this.state = state;
    }
}
