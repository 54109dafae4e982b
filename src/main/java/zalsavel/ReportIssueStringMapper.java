/*
 * An RxJava Function that turns each emitted String into the bridge's mapIssueText result,
 * combined with the issue type, title, body and contact email captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import io.reactivex.functions.Function;

public final class ReportIssueStringMapper implements Function {
    private final String issueType;
    private final String issueTitle;
    private final String issueBody;
    private final String contactEmail;

    public ReportIssueStringMapper(String issueType, String issueTitle, String issueBody, String contactEmail) {
        this.issueType = issueType;
        this.issueTitle = issueTitle;
        this.issueBody = issueBody;
        this.contactEmail = contactEmail;
    }

    @Override
    public final Object apply(Object obj) {
        // The incoming value is cast to String and passed last. The object that mapIssueText
        // returns is emitted downstream in place of the String.
        return NativeReportIssueSupportBridge.mapIssueText(this.issueType, this.issueTitle, this.issueBody, this.contactEmail, (String) obj);
    }
}
