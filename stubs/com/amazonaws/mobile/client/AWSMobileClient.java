// Stand-in for the AWS Mobile Client: starts with no signed-in user; no network.
package com.amazonaws.mobile.client;

import android.content.Context;

public final class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private volatile boolean initialized;

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public InitializeBuilder initialize(Context context) {
        return new InitializeBuilder(context);
    }

    /** Builds the start-up of the client; execute runs it. */
    public final class InitializeBuilder {
        private final Context context;

        InitializeBuilder(Context context) {
            this.context = context;
        }

        public void execute() {
            initialized = true;
        }
    }
}
