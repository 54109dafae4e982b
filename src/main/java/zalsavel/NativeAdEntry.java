package zalsavel;

/**
 * A native ad handed out by NativeAdHandler to the reader: an ad item that can also be unbound,
 * dropping the views it was shown in once it is used up.
 */
public interface NativeAdEntry extends AdViewItem {
    void unbind();
}
