package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The state of the live chat kept between sessions: when the user last saw the chat screen
 * (messages after that count as unread).
 */
public final class ChatStatusManager {
    static final String PREFERENCES_NAME = "chat_status";
    static final String KEY_LAST_TIME_VIEW_CHAT = "last_time_view_chat";

    private static ChatStatusManager instance;

    public final SharedPreferences preferences;
    /** Milliseconds since the epoch; 0 when the chat was never seen. */
    public long lastTimeViewChat;

    private ChatStatusManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        lastTimeViewChat = preferences.getLong(KEY_LAST_TIME_VIEW_CHAT, 0L);
    }

    public static synchronized ChatStatusManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChatStatusManager(context.getApplicationContext());
        }
        return instance;
    }
}
