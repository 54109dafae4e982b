// Stand-in for the Zopim (Zendesk Chat) SDK's ZopimChatActivity: an empty chat screen (the chat service is not reachable here).
package com.zopim.android.sdk.prechat;

import android.support.v7.app.AppCompatActivity;

public class ZopimChatActivity extends AppCompatActivity {
}
