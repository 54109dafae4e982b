// Stand-in for the Ogury (Presage) SDK's Presage: records the app key it is started with; no network.
package io.presage;

import android.content.Context;

public class Presage {
    private static final Presage INSTANCE = new Presage();

    private String apiKey;

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void start(String apiKey, Context context) {
        this.apiKey = apiKey;
    }
}
