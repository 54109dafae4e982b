// Stand-in for Fabric Answers: keeps the custom events it is given (a static list); sends nothing.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    /** Every event logged so far, in order. */
    public static final List<CustomEvent> LOGGED_EVENTS = Collections.synchronizedList(new ArrayList<CustomEvent>());

    public void logCustom(CustomEvent event) {
        LOGGED_EVENTS.add(event);
    }
}
