// Stand-in for React Native's ReactMarker: keeps the start-up markers it is given, in order.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReactMarker {
    /** Every marker logged so far. */
    public static final List<ReactMarkerConstants> LOGGED = new ArrayList<>();

    public static synchronized void logMarker(ReactMarkerConstants name) {
        LOGGED.add(name);
    }
}
