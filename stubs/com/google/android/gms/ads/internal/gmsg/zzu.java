// Stand-in for Google Mobile Ads' internal zzu: a handler for one message an ad's web view sends.
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

public interface zzu<T> {
    void zza(T target, Map<String, String> params);
}
