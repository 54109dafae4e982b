// Stand-in for the Flurry SDK's FlurryAgent: keeps the API key, consent and sessions it is given; sends nothing.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    private static String apiKey;
    private static FlurryConsent consent;
    private static FlurryAgentListener listener;
    private static int openSessions;

    public static synchronized void onStartSession(Context context) {
        openSessions++;
        if (openSessions == 1 && listener != null) {
            listener.onSessionStarted();
        }
    }

    public static synchronized void onEndSession(Context context) {
        if (openSessions > 0) {
            openSessions--;
        }
    }

    public static class Builder {
        private boolean logEnabled;
        private boolean captureUncaughtExceptions;
        private long continueSessionMillis;
        private FlurryConsent consent;
        private FlurryAgentListener listener;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            this.captureUncaughtExceptions = capture;
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            this.continueSessionMillis = millis;
            return this;
        }

        public Builder withConsent(FlurryConsent consent) {
            this.consent = consent;
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only the API key, consent and listener reach the agent here; log, crash-capture and
         * continue-session settings stay in the builder, unlike the Flurry SDK, which applies
         * them.
         */
        public void build(Context context, String apiKey) {
            synchronized (FlurryAgent.class) {
                FlurryAgent.apiKey = apiKey;
                FlurryAgent.consent = consent;
                FlurryAgent.listener = listener;
            }
        }
    }
}
