// Stand-in for the Zopim (Zendesk Chat) SDK's TypingIndicatorView: the "agent is typing" view; start and stop only mark it running.
package com.zopim.android.sdk.chatlog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TypingIndicatorView extends View {
    private boolean running;

    public TypingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
