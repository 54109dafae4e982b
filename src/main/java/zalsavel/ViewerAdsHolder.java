package zalsavel;

/**
 * Where the reader's pages find the native ads of the open reader: the last ViewerAdsManager
 * built registers itself as listener.
 */
public final class ViewerAdsHolder {
    public static ViewerAdsHolder instance;

    public ViewerAdsSource listener;
}
