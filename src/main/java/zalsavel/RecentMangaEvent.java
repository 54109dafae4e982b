package zalsavel;

/**
 * Posted on the app's event bus when the reader has saved where the user is in a title, so the
 * recent list shows it.
 */
public final class RecentMangaEvent {
}
