/*
 * Holds one chapter's row state in a download selection: the chapter, whether it is selected and
 * enabled, and the DownloadController kept as downloadState.
 */
package zalsavel;

public final class  DownloadSelection {
    public DownloadChapter downloadItem;
    public boolean selected;
    public boolean enabled;
    public DownloadController downloadState;

    /**
     * Takes the fields in their declared order.
     */
    public DownloadSelection(DownloadChapter downloadChapter, boolean selected, boolean enabled, DownloadController downloadController) {
        downloadItem = downloadChapter;
        this.selected = selected;
        downloadState = downloadController;
        this.enabled = enabled;
    }
}
