// Stand-in for the Mintegral SDK's Frame: a group of loaded native ads (the stand-in network never fills one).
package com.mintegral.msdk.out;

public class Frame {
}
