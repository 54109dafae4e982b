package zalsavel;

import android.content.Context;

/**
 * A screen of downloads, as its presenter drives it.
 */
public interface DownloadView {
    Context getViewContext();

    void finishView();

    void showItems(DownloadItems downloadItems);

    void showLoadingState();

    /** Shows a message in place of the list (a title and a text, by resource id; -1 for none). */
    void showMessageView(int titleRes, int messageRes, boolean loading);
}
