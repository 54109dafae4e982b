// Stand-in for GCM's Task: a scheduled network task (type only).
package com.google.android.gms.gcm;

public abstract class Task {
}
