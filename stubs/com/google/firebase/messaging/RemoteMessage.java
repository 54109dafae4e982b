// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message's data.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public static final class Builder {
        private final Map<String, String> data = new HashMap<>();

        /** to: the sender id's address; the stand-in does not send, so it is not kept. */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }
}
