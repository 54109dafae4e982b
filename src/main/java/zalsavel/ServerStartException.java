package zalsavel;

/**
 * It can be built with or without ServerExceptionData.
 */
public class ServerStartException extends ServerException {

    public ServerStartException(ServerExceptionData data) {
        super(data);
    }

    public ServerStartException() {
        super();
    }

}
