/*
 * Read-only view of a channel's id, request, response, payload, status and closed or canceled
 * state, plus a listener setter.
 */
package zalsavel;

public interface Channel {
    String getId();
    ChannelResponse.Builder getBuilder();
    ChannelResponse getResponse();
    ChannelRequest getRequest();
    Object getPayload();
    ChannelStatus getStatus();
    boolean isClosed();
    boolean isCanceled();
    void setListener(ChannelListener channelListener);
}
