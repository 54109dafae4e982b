// Stand-in for the MobFox SDK's native ad Image: one image asset as a bitmap.
package com.mobfox.sdk.nativeads;

import android.graphics.Bitmap;

public class Image {
    private final Bitmap img;

    public Image(Bitmap img) {
        this.img = img;
    }

    public Bitmap getImg() {
        return img;
    }
}
