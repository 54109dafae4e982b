// Stand-in for Google Mobile Ads' internal zzhp: the data a media session is created from (type only).
package com.google.android.gms.internal.ads;

public class zzhp {
}
