// Stand-in for Twitter Kit's Twitter: keeps the configuration it is started with; no network traffic.
package com.twitter.sdk.android.core;

public class Twitter {
    private static volatile Twitter instance;

    private final TwitterConfig config;

    private Twitter(TwitterConfig config) {
        this.config = config;
    }

    public static void initialize(TwitterConfig config) {
        synchronized (Twitter.class) {
            if (instance == null) {
                instance = new Twitter(config);
            }
        }
    }
}
