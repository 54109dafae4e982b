package zalsavel;

/**
 * Shows how many of the download slots are used.
 */
public interface DownloadBottomBarListener {
    void updateBottomBar(int maxSlots, int usedSlots);
}
