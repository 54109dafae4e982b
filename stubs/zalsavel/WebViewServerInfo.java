// Stand-in for the IronSource SDK's web-controller download helper: keeps the application it is given; downloads nothing.
package zalsavel;

import android.app.Application;

public class WebViewServerInfo {
    private final Application application;

    public WebViewServerInfo(Application application) {
        this.application = application;
    }
}
