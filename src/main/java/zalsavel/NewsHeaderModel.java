/*
 * Mutable model for a news list header, holding its title and an unread flag.
 */
package zalsavel;

public final class NewsHeaderModel extends BaseSettingsModel {
    public boolean isUnread;
    public String title;

}
