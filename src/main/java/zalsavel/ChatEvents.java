package zalsavel;

/**
 * The events of the live chat posted on the app's EventBus.
 */
public final class ChatEvents {
    private ChatEvents() {
    }

    /**
     * The user has seen the chat (left the chat screen): its unread badge is cleared.
     */
    public static final class ChatViewedEvent {
    }
}
