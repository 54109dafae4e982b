package com.zalsavel.mangarock.android.screens_v3.react_activity.report_issue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.functions.Consumer;
import zalsavel.Logger;
import zalsavel.RxComposerHolder;
import zalsavel.SupportHelper;
import zalsavel.TicketClient;
import zendesk.support.CreateRequest;
import zendesk.support.Request;

/**
 * The report-issue screen (a React Native screen in the app; its JS is not in the app): the user
 * tells what is wrong with the place the report starts from (the title page, the reader, an
 * artwork ...), and it goes to support as a ticket. It is opened with the starting point, the
 * message parameters of that place (for the reader: the chapter's oid and the title's name), the
 * item the report is about, and who sent it.
 */
public class ReportIssueActivity extends BaseActivity {
    static final Logger log = Logger.builder().tag("ReportIssue").build();

    public static final String EXTRA_STARTING_POINT = "startingPoint";
    public static final String EXTRA_MESSAGE_PARAMS = "messageParams";
    public static final String EXTRA_OID = "oid";
    public static final String EXTRA_SENDER = "sender";

    EditText messageView;
    Button sendButton;

    public static Intent createIntent(Context context, String startingPoint, String[] messageParams, String oid, String sender) {
        Intent intent = new Intent(context, ReportIssueActivity.class);
        intent.putExtra(EXTRA_STARTING_POINT, startingPoint);
        intent.putExtra(EXTRA_MESSAGE_PARAMS, messageParams);
        intent.putExtra(EXTRA_OID, oid);
        intent.putExtra(EXTRA_SENDER, sender);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.viewer_menu_report_issue);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView aboutView = new TextView(this);
        aboutView.setText(about());
        content.addView(aboutView);
        messageView = new EditText(this);
        messageView.setHint(R.string.report_issue_message_hint);
        messageView.setMinLines(4);
        content.addView(messageView);
        sendButton = new Button(this);
        sendButton.setText(R.string.report_issue_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        content.addView(sendButton);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }

    /**
     * What the report is about: the message parameters of the starting point, one a line.
     */
    String about() {
        String[] params = getIntent().getStringArrayExtra(EXTRA_MESSAGE_PARAMS);
        return params == null ? "" : TextUtils.join("\n", params);
    }

    /**
     * Sends the report as a support ticket: the starting point, in words, is its subject, and the
     * user's words come with what the report is about.
     */
    void send() {
        String message = messageView.getText().toString().trim();
        if (message.isEmpty()) {
            messageView.setError(getString(R.string.report_issue_message_hint));
            return;
        }
        Intent intent = getIntent();
        StringBuilder description = new StringBuilder(message);
        description.append("\n\n").append(about());
        if (intent.getStringExtra(EXTRA_OID) != null) {
            description.append("\n").append(intent.getStringExtra(EXTRA_OID));
        }
        if (intent.getStringExtra(EXTRA_SENDER) != null) {
            description.append("\n").append(intent.getStringExtra(EXTRA_SENDER));
        }
        CreateRequest request = new CreateRequest();
        request.setCustomFields(SupportHelper.get().getCustomFields());
        int subject = getResources().getIdentifier("report_issue_subject_" + intent.getStringExtra(EXTRA_STARTING_POINT), "string", getPackageName());
        request.setSubject(subject != 0 ? getString(subject) : intent.getStringExtra(EXTRA_STARTING_POINT));
        request.setDescription(description.toString());
        sendButton.setEnabled(false);
        TicketClient.init();
        TicketClient.create(request)
                .compose(this.<Request>bindToLifecycle())
                .compose(RxComposerHolder.<Request>get())
                .subscribe(new Consumer<Request>() {
                    @Override
                    public void accept(Request sent) {
                        showToast(R.string.report_issue_sent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        log.e(error, "report not sent");
                        sendButton.setEnabled(true);
                        showToast(R.string.common_Error);
                    }
                });
    }
}
