package zalsavel;

/**
 * Stands on the end page of a title's last chapter in place of the recommendations while the
 * device is offline.
 */
public final class OfflineItem extends Model {
}
