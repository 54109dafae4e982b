/*
 * A chat entry widget that inflates its own layout into itself and then lets ButterKnife fill its
 * badge, label and typing-indicator fields, so each constructor must inflate before it binds. A
 * tap on the start button is passed to a listener set from outside. The owner switches between the
 * label and the animated typing indicator through setState, and shows the unread count through
 * setChatBadge.
 */
package com.zalsavel.mangarock.android.zendesk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zopim.android.sdk.chatlog.view.TypingIndicatorView;

public class ChatOverlayView extends RelativeLayout {

    @Bind(R.id.tvChatBadge)
    TextView tvChatBadge;

    @Bind(R.id.tvStartChat)
    TextView tvStartChat;

    @Bind(R.id.vwTyping)
    TypingIndicatorView vwTyping;

    /**
     * Starts null, so the first setState call is always applied, even for NORMAL.
     */
    private ViewState state;
    private ChatListener listener;

    boolean chatStarted;
    boolean chatBadgeVisible;

    enum ViewState {
        TYPING,
        NORMAL
    }

    public interface ChatListener {
        void onStartChat();
    }

    @SuppressWarnings("unused")
    public ChatOverlayView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.v3_view_chat_overlay, this, true);
        ButterKnife.bind(this);
    }

    @SuppressWarnings("unused")
    public ChatOverlayView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.v3_view_chat_overlay, this, true);
        ButterKnife.bind(this);
    }

    @SuppressWarnings("unused")
    public ChatOverlayView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        LayoutInflater.from(context).inflate(R.layout.v3_view_chat_overlay, this, true);
        ButterKnife.bind(this);
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btnStartChat)
    public void startChat() {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onStartChat();
        }
    }

    /**
     * A repeat call with the current state returns at once, so the typing animation is not
     * restarted. Any value other than TYPING takes the default branch and shows the label again.
     */
    public void setState(ViewState newState) {
        if (state == newState) {
            return;
        }
        switch (newState) {
            case TYPING:
                tvStartChat.setVisibility(GONE);
                vwTyping.setVisibility(VISIBLE);
                vwTyping.start();
                break;
            default:
                vwTyping.stop();
                tvStartChat.setVisibility(VISIBLE);
                vwTyping.setVisibility(GONE);
                break;
        }
        state = newState;
    }

    /**
     * Only a count of exactly 0 hides the badge; any other value, negative ones too, shows it. The
     * text is set in both cases, so a count of 3 shows "3".
     */
    public void setChatBadge(int count) {
        if (count == 0) {
            tvChatBadge.setVisibility(GONE);
        } else {
            tvChatBadge.setVisibility(VISIBLE);
        }
        tvChatBadge.setText(String.valueOf(count));
    }
}
