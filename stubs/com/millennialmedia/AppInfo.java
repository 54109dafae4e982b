// Stand-in for the Millennial Media SDK's AppInfo: the app's site id, kept as given.
package com.millennialmedia;

public class AppInfo {
    private String siteId;

    public AppInfo setSiteId(String siteId) {
        this.siteId = siteId;
        return this;
    }
}
