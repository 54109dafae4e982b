package zalsavel;

final class ErrorLogCallback implements cbj {
    public static final ErrorLogCallback INSTANCE =  new ErrorLogCallback();

    public ErrorLogCallback() {
    }

    /**
     * Errors passed here are discarded; nothing is logged or rethrown.
     */
    @Override
    public final void ˏ(Object error) {
    }
}
