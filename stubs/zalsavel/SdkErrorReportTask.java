// Stand-in for the IronSource SDK's error-log request task: keeps the log URL it is given; sends nothing.
package zalsavel;

public class SdkErrorReportTask {
    private String lastUrl;

    public void execute(String url) {
        lastUrl = url;
    }
}
