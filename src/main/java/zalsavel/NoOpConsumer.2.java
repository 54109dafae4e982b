package zalsavel;

/**
 * Consumer that ignores every value it receives, shared through INSTANCE.
 */
final class NoOpConsumer<T> implements Consumer {
  public static final NoOpConsumer INSTANCE = new NoOpConsumer();

  @Override
  public final void accept(Object p1) { }
}
