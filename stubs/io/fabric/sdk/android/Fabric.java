// Stand-in for Fabric (io.fabric.sdk.android.Fabric): keeps the kits it is started with; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static volatile Fabric singleton;

    public final Context context;
    public final Kit[] kits;
    public final boolean debuggable;

    Fabric(Context context, Kit[] kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    /**
     * Only the first Fabric passed in is kept and returned from then on; unlike Fabric, whose
     * with() goes on to initialize each kit, this stub starts none.
     */
    public static Fabric with(Fabric fabric) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    singleton = fabric;
                }
            }
        }
        return singleton;
    }

    public static class Builder {
        private final Context context;
        public Kit[] kits;
        public boolean debuggable;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public Fabric build() {
            return new Fabric(context.getApplicationContext(), kits != null ? kits : new Kit[0], debuggable);
        }
    }
}
