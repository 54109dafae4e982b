// Stand-in for the Mintegral SDK's MIntegralSDK: keeps the configuration it is started with; no network.
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    private Map<String, String> configuration;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configurationMap, Context context) {
        this.configuration = new HashMap<>(configurationMap);
    }
}
