/*
 * A Zopim chat screen that records when the user last viewed the chat. launch starts it with the
 * session config in the CHAT_CONFIG extra. onPause stores the current time in ChatStatusManager's
 * field and preferences, then posts a ChatViewedEvent.
 */
package com.zalsavel.mangarock.android.zendesk;

import android.content.Context;
import android.content.Intent;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.Date;

import zalsavel.ChatEvents;
import zalsavel.ChatStatusManager;
import zalsavel.EventBus;


public class MRZopimChatActivity extends ZopimChatActivity {

    public static void launch(Context context, ZopimChat.SessionConfig chatConfig) {
        Intent intent = new Intent(context, MRZopimChatActivity.class);
        intent.putExtra("CHAT_CONFIG", chatConfig);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        ChatStatusManager statusManager = ChatStatusManager.getInstance(getApplicationContext());
        statusManager.lastTimeViewChat = new Date().getTime();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        statusManager.preferences.edit().putLong("last_time_view_chat", statusManager.lastTimeViewChat).apply();
        EventBus.getInstance().post(new ChatEvents.ChatViewedEvent());
        super.onPause();
    }
}
