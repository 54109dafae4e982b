package zalsavel;

public final class WrappedServerException extends ServerException {
    public WrappedServerException() {}
    public WrappedServerException(ServerExceptionData data) { super(data); }
    /**
     * Any Throwable can travel as a ServerException, kept as its cause.
     */
    public WrappedServerException(Throwable cause) { super(cause); }
}
