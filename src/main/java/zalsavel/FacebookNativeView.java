package zalsavel;

import com.facebook.ads.MediaView;

/**
 * An ad view holder that can show an Audience Network native ad: its media view, its AdChoices
 * label and the link behind it.
 */
public interface FacebookNativeView {
    void bindNativeAd(com.facebook.ads.u456 nativeAd);

    void setAdChoices(String linkUrl);

    MediaView getMediaView();
}
