/*
 * Installs a process-wide ProxySelector that connects directly, with no proxy, to one exact host
 * and port. Every other URI, and every connection-failure report, goes to whichever selector was
 * the default when install ran.
 */
package zalsavel;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

final class HostProxySelector extends ProxySelector
{
    private static final List<Proxy> noProxyList = Arrays.asList(Proxy.NO_PROXY);
    private final ProxySelector delegate;
    private final String host;
    private final int port;


    private HostProxySelector(ProxySelector delegate, String host, int port)
    {
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
        if (host == null) {
            throw new NullPointerException();
        }
        this.host = host;
        this.port = port;
    }

    /**
     * Wraps the current default, so calling this twice stacks two selectors, each bypassing its
     * own host and port.
     */
    static void install(String host, int port)
    {
        ProxySelector currentSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new HostProxySelector(currentSelector, host, port));
    }

    @Override
    public final List<Proxy> select(URI uri)
    {
        String uriHost = uri.getHost();
        int uriPort = uri.getPort();
        if (host.equals(uriHost) && port == uriPort) {
            return noProxyList;
        }

        return delegate.select(uri);
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe)
    {
        delegate.connectFailed(uri, sa, ioe);
    }
}
