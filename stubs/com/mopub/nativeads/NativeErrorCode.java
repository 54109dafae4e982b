// Stand-in for the MoPub SDK's NativeErrorCode: why a native ad did not load.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
