// Stand-in for Play services' internal zzr: a parcelled record holding one version number.
package com.google.android.gms.common.internal;

public class zzr {
    private final int version;

    public zzr(int version) {
        this.version = version;
    }
}
