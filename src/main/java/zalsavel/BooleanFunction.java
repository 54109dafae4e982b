package zalsavel;

/**
 * Maps a Boolean through HistoryPresenter.mapBoolean. A non-Boolean input fails the cast.
 */
final class BooleanFunction implements Function2 {

  private final HistoryPresenter presenter;

  public BooleanFunction(HistoryPresenter presenter) { this.presenter = presenter; }

  @Override
  public final Object apply(Object p1) { return HistoryPresenter.mapBoolean(this.presenter, (Boolean) p1); }
}
