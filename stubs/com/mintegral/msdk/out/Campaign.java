// Stand-in for the Mintegral SDK's Campaign: one loaded native ad (the stand-in network never fills one).
package com.mintegral.msdk.out;

public class Campaign {
    private String appName;
    private String appDesc;
    private String adCall;
    private double rating;

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }

    public double getRating() {
        return rating;
    }
}
