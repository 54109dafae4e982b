// Stand-in for the IronSource SDK's SupersonicConfig: keeps the offerwall custom parameters it is given.
package com.ironsource.adapters.supersonicads;

import java.util.HashMap;
import java.util.Map;

public class SupersonicConfig {
    private static final SupersonicConfig INSTANCE = new SupersonicConfig();

    private final Map<String, String> offerwallCustomParams = new HashMap<>();

    public static SupersonicConfig getConfigObj() {
        return INSTANCE;
    }

    public synchronized void setOfferwallCustomParams(Map<String, String> params) {
        offerwallCustomParams.clear();
        if (params != null) {
            offerwallCustomParams.putAll(params);
        }
    }
}
