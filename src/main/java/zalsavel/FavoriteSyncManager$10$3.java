package zalsavel;

/**
 * Drops the chunk results; a single true signals that every chunk is done.
 */
final class FavoriteSyncManager$10$3<T, R> implements Function<Object[], R> {
    public static final FavoriteSyncManager$10$3 INSTANCE = new FavoriteSyncManager$10$3<>();

    FavoriteSyncManager$10$3() {
    }

    @Override
    public final Object apply(Object obj) {
        Object[] objArr = (Object[]) obj;
        Intrinsics.checkParameterIsNotNull(objArr, "it");
        return Boolean.TRUE;
    }
}
