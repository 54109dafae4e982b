// Stand-in for Twitter Kit's TwitterConfig: the context and consumer credentials Twitter is started with.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    final Context context;
    final TwitterAuthConfig twitterAuthConfig;

    TwitterConfig(Context context, TwitterAuthConfig twitterAuthConfig) {
        this.context = context;
        this.twitterAuthConfig = twitterAuthConfig;
    }

    public static class Builder {
        private final Context context;
        /**
         * This is a public field here; Twitter Kit's builder takes it through
         * twitterAuthConfig(...) instead.
         */
        public TwitterAuthConfig authConfig;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context.getApplicationContext();
        }

        public TwitterConfig build() {
            return new TwitterConfig(context, authConfig);
        }
    }
}
