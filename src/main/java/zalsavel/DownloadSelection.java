package zalsavel;

public final class  DownloadSelection {
    public DownloadChapter downloadItem;
    public boolean selected;
    public boolean enabled;
    public DownloadController downloadState;

    /**
     * Parameter order differs from field order: z is selected and z2 is enabled.
     */
    public DownloadSelection(DownloadChapter downloadChapter, boolean z, boolean z2, DownloadController downloadController) {
        downloadItem = downloadChapter;
        selected = z;
        downloadState = downloadController;
        enabled = z2;
    }
}
