/*
 * Plain mutable holder for one news announcement's text, links and date, plus its pinned, read and
 * hidden flags.
 */
package zalsavel;

public final class NewsAnnouncementModel extends BaseSettingsModel {
    public boolean isPinned;
    public String body;
    public boolean isRead;
    public String date;
    public String title;
    public String subtitle;
    public String url;
    public String imageUrl;
    public boolean isHidden;

}
