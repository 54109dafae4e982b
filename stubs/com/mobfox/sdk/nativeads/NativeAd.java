// Stand-in for the MobFox SDK's NativeAd: the texts and images of a native ad, kept as given (the stand-in network never fills one).
package com.mobfox.sdk.nativeads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    public interface ImagesLoadedListener {
        void onImagesLoaded(NativeAd nativeAd);
    }

    private final List<Text> texts = new ArrayList<>();
    private final List<Image> images = new ArrayList<>();

    public List<Text> getTexts() {
        return texts;
    }

    public List<Image> getImages() {
        return images;
    }

    /** The images are already in memory here (no network), so the listener is told at once. */
    public void loadImages(Context context, ImagesLoadedListener listener) {
        listener.onImagesLoaded(this);
    }

    /** Would ping the impression trackers; the stand-in sends nothing. */
    public void fireTrackers(Context context) {
    }
}
