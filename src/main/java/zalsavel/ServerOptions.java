/*
 * Logback appender base that holds port, backlog and timeout defaults.
 */
package zalsavel;

public abstract class ServerOptions<E> extends ch.qos.logback.core.AppenderBase<E> {

    private int _port = 4560;
    private int _backlog = 50;
    private int _timeout = 100;
}
