// Stand-in for the Zopim (Zendesk Chat) SDK's ZopimChat: holds the chat session settings type.
package com.zopim.android.sdk.api;

import java.io.Serializable;

public class ZopimChat {
    /** The settings of one chat session, passed to the chat screen in an intent. */
    public static class SessionConfig implements Serializable {
    }
}
