// Stand-in for the MoPub SDK's NativeImageHelper: no network, so no image is fetched; the view is cleared.
package com.mopub.nativeads;

import android.widget.ImageView;

public class NativeImageHelper {
    public static void loadImageView(String url, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
