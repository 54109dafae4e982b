package zalsavel;

public interface RetryHandler {

    int getAttempts();

    /**
     * An implementation may throw a ServerException back to the caller.
     */
    void handleError(ServerException e) throws ServerException;

    int getDelay();

}
