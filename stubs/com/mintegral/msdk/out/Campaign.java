// Stand-in for the Mintegral SDK's Campaign: one loaded native ad (the stand-in network never fills one).
package com.mintegral.msdk.out;

public class Campaign {
}
