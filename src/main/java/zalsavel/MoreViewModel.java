package zalsavel;

/**
 * What a failed download row shows: the error text and the chapter's name. Both start out null.
 */
public final class MoreViewModel {
  public LiveValue<String> error = new LiveValue<>(null);
  public LiveValue<String> chapterName = new LiveValue<>(null);
}
