// Stand-in for the Audience Network's internal view tags: marks a view with its role, no network.
package com.facebook.ads.internal.w.b;

import android.view.View;

public enum j {
    INTERNAL_AD_CHOICES_ICON;

    public static void a(View view, j tag) {
        view.setTag(tag.name());
    }
}
